import java.util.ArrayList;

public class ii_section_l {

    ii_zz_l w1_s_n;
    ii_zz_l w2_s_n;
    ii_zz_l w3_s_n;
    ii_zz_l w_type_c_n;
    ii_z_l z_p;
    ii_z_mt_l z_mt_p;
    ii_zz_l w_cmd_s_n;
    ii_zz_l w_s_n;
    final int CONTINUE_IF_M1 = -1;
    final int CONTINUE_NORMAL_0 = 0;
    final int SKIP_NORMAL_1 = 1;
    final int SKIP_IF_2 = 2;
    final int IF_ERROR_3 = 3;
    final String[] RESERV_SX = {
            "_DRIVE_FREE",
            "_DRIVE_TYPE",
            "_PART",
            "_JOB_PART",
            "_JOB_PERMISSION",
            "_SQL_PERMISSION",
            "_WMI",
            "_CLICK",
            "_CODE",
            "_CODE39",
            "_DATE",
            "_DATE_GOOD",
            "_DIGIT11",
            "_EDIT",
            "_DATETIME",
            "_DATETIME_GOOD",
            "_EDIT_ERROR",
            "_ENVIRONMENT",
            "_SPACE",
            "_SPACE_ERASE",
            "_ESC",
            "_RETURN_SQL",
            "_FULL_SIZE",
            "_JAN",
            "_NEXT",
            "_RANDOM",
            "_REAL_TEST",
            "_RESTORE_DB",
            "_TRACE",
            "_JOB",
            "_JOB_CGI",
            "_HEAD",
            "_TITLE",
            "_PASSWORD",
            "_SQL_LIMIT",
            "_PAGE_SW",
            "_LOGIN_PASSWORD",
            "_LOGIN_ID",
            "_UPPER",
            "_LOWER",
            "_X",
            "_SET",
            "_TRIM",
            "_HAVING",
            "_ARG",
            "_COMMAND",
            "_FIND_CHAR",
            "_FIND_CHAR_NOT",
            "_FIND_CHAR_LAST",
            "_FIND_CHAR_LAST_NOT",
            "_FIND_COUNT",
            "_FIND_STRING",
            "_FIND_STRING_NOT",
            "_FIND_STRING_LAST",
            "_FIND_STRING_LAST_NOT",
            "_AND_SPACE",
            "_VARIABLE",
            "_URL_DECODE",
            "_URL_ENCODE",
            "_URL_ENCODE_DECODE",
            "_REGISTRY"
    };
    final String[] RESERV2_SX = {
            "_SETUP",
            "_DB_SOFT",
            "_INSTANCE",
            "_SYSTEM",
            "_SYSTEM_NAME",
            "_SERVER_NAME",
            "_PASSWORD_LINK",
            "_PASSWORD_REAL",
            "_PASSWORD_TEST",
            "_PASSWORD64_CHECK",
            "_REGISTRY_WRITE",
            "_LANG_SYSTEM",
            "_PERSON"
    };
    final String FILE_S = ":/\\";

    ii_data_l w_data_n;
    ii_read_l read_n;
    boolean sw_counter_b = true;
    boolean sw_e_program_b;
    boolean sw_p_program_b;
    boolean sw_n_program_b;
    boolean sw_data_b = false;
    boolean sw_0_program_b;
    int counter = 1;
    int counter_len_0 = 1;
    int counter_len_m = 1;
    int counter_len_p = 1;
    int counter_len_old_0 = 1;
    int counter_len_old_m = 1;
    int counter_len_old_p = 1;
    int edit = 0;
    int prog_cmd = 0;
    int sw_continue = 0;
    int sw_if_error = 0;
    int sw_jump_null = 0;
    int cnt_back_null = 0;
    ii_zz_l w_prog_edit_s_n;
    ii_zz_l w_prog_edit_org_s_n;
    char edit_c = (char) 0;
    String edit_s;
    String w_kind_s;
    String cmd2_s;
    String w_name_top_s = "";
    String opt1_s = "";
    String opt2_s = "";
    String opt3_s = "";
    String opt4_s = "";
    String opt5_s = "";
    String opt6_s = "";
    String opt7_s = "";
    ArrayList<String> s_work_key_a = new ArrayList<>();
    ArrayList<String> s_work_data_a = new ArrayList<>();
    ArrayList<String> s_work_a = new ArrayList<>();
    ArrayList<String> s_key_a = new ArrayList<>();
    ArrayList<String> s_data_a = new ArrayList<>();
    ArrayList<ii_data_l> da_o_cursor_table_a = new ArrayList<>();
    String usr_s;
    String o_select_s = "";
    String o_order1_s = "";
    String o_order2_s = "";
    String o_declare_s = "";
    String o_into_s = "";
    String o_sql_key1_s = "";
    String o_sql_key2_s = "";

    public ii_section_l(ii_z_l z_p, ii_z_mt_l z_mt_p) {
        this.z_p = z_p;
        this.z_mt_p = z_mt_p;
        read_n = new ii_read_l(this.z_p);
        w_prog_edit_s_n = new ii_zz_l();
        w_prog_edit_org_s_n = new ii_zz_l();
        w_cmd_s_n = new ii_zz_l();
        w_s_n = new ii_zz_l();
        w1_s_n = new ii_zz_l();
        w2_s_n = new ii_zz_l();
        w3_s_n = new ii_zz_l();
        w_type_c_n = new ii_zz_l();
        this.z_p.add_s(s_work_key_a, "");
        this.z_p.add_s(s_work_data_a, "");
    }


    public boolean next_operand_b() {
        ii_zz_l operand_n = new ii_zz_l();
        operand_n.i = z_p.prog_n.i;
        return (z_p.e_left_b(operand_n, "{", z_p.prog_s_n.s));
    }

    // Checks whether the next non-blank text from the edit position starts with word_s;
    // the edit position moves past the word only on a match.
    public boolean edit_e_left_b(String word_s, String text_s) {
        for (int pos = edit; z_p.length(text_s) > pos; pos++) {
            if (' ' < z_p.at_s_c(text_s, pos)) {
                String token_s;
                token_s = z_p.upper_s(z_p.substring2_s(text_s, pos));
                if (z_p.starts_with_b(token_s, z_p.upper_s(word_s))) {
                    edit = pos + z_p.length(word_s);
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public String sql_insert_s(boolean with_name_b) {
        String separate_s = "";
        String sql_s;
        int i;
        sql_s = "(";
        if (with_name_b) {
            sql_s = sql_s + z_mt_p.z_insert_name_s();
            separate_s = ",";
        }
        for (i = 0; i < z_p.count_s_i(s_work_key_a); i++) {
            sql_s = sql_s + separate_s + z_p.dot_string_s((z_p.at_s(s_work_key_a, i)));
            separate_s = ",";
        }
        if (sw_data_b) {
            for (i = 0; i < z_p.count_s_i(s_work_data_a); i++) {
                sql_s = sql_s + separate_s + z_p.dot_string_s((z_p.at_s(s_work_data_a, i)));
                separate_s = ",";
            }
        }
        separate_s = "";
        sql_s = sql_s + ")VALUES(";
        if (with_name_b) {
            sql_s = sql_s + z_mt_p.z_insert_value_s();
            separate_s = ",";
        }
        for (i = 0; i < z_p.count_s_i(s_key_a); i++) {
            sql_s = sql_s + separate_s + z_p.at_s(s_key_a, i);
            separate_s = ",";
        }
        if (sw_data_b) {
            for (i = 0; i < z_p.count_s_i(s_data_a); i++) {
                sql_s = sql_s + "," + z_p.at_s(s_data_a, i);
            }
        }
        sql_s = sql_s + ")";
        return sql_s;
    }

    // The first character of select_s selects the mode: '0' reads data into variables,
    // '1' cancels or deletes, '2' and '3' insert or update.
    public int program(
            String select_s, String opt1_s, String table_s,
            String opt2_s, String opt3_s) {
        String sql_s;
        String separate_s;
        String word_s;
        String cancel_s;
        int i;
        z_p.t_v(z_p.SE, "program(");
        if (z_p.e2s_b(opt3_s, "")) {
            word_s = "";
        } else {
            if (z_p.e2s_b(opt2_s, "")) {
                word_s = " WHERE";
            } else {
                word_s = " AND";
            }
            word_s = word_s + " (" + opt3_s + ") ";
        }
        separate_s = "";
        i = 3;
        boolean cancel_b = true;
        if (z_p.e2s_b(cmd2_s, "PROGRAM2")) {
            cancel_b = false;
        }
        z_mt_p.program_p.sql_cnt_ix[i] = 0;
        sql_s = "SELECT ";
        if ('0' == z_p.at_s_c(select_s, 0)
                && (!z_p.e2s_b(z_p.trim_s(z_p.at_s(s_work_data_a, 0)), "")
                    || 1 != z_p.count_s_i(s_work_data_a))
        ) {
            sql_s = sql_s + sql_data_s("", ",", s_work_data_a);
        } else if (cancel_b) {
            sql_s = sql_s + "Z_CANCEL";
        } else {
            sql_s = sql_s + "' '";
        }
        sql_s = sql_s
                + " FROM " + table_s
                + " " + (sw_0_program_b ? "" : z_mt_p.db_n.lock1_s)
                + (z_p.e2s_b(opt2_s, "") ? "" : sql_data_s(" WHERE ", " AND ", s_work_key_a, "=", s_key_a))
                + word_s;
        if ('0' != z_p.at_s_c(select_s, 0) && !sw_p_program_b || !cancel_b) {
            cancel_s = "";
        } else {
            if (z_p.e2s_b(opt2_s, "") && z_p.e2s_b(opt3_s, "")) {
                separate_s = " WHERE";
            } else {
                separate_s = " AND";
            }
            cancel_s = separate_s + " Z_CANCEL=' '";
        }
        sql_s = sql_s + cancel_s + (sw_0_program_b ? "" : z_mt_p.db_n.lock2_s);
        if (0 != z_mt_p.sql_n.sql_usr2(sql_s, usr_s)) {
            return 1;
        }
        z_mt_p.program_p.sql_record_cnt_ix[i] = z_p.db_record_cnt;
        if ('0' == z_p.at_s_c(select_s, 0)) {
            if (z_p.e2s_b(z_p.trim_s(z_p.at_s(s_work_data_a, 0)), "")
                    && 1 == z_p.count_s_i(s_work_data_a)
            ) {
                return 0;
            }
            for (i = 0; i < z_p.count_s_i(s_work_data_a); i++) {
                if (!w_set_name_b(z_p.trim_s(z_p.at_s(s_work_data_a, i)))) {
                    return 9;
                }
                if (0 != w_set_data(
                        0 == z_p.db_record_cnt
                                ? ""
                                : z_p.at_s(z_mt_p.sql_n.s_sql_a, i))
                ) {
                    return 9;
                }
            }
            return 0;
        }
        if (sw_n_program_b) {
            if (0 != z_p.db_record_cnt
                    && z_p.e2s_b(z_p.at_s(z_mt_p.sql_n.s_sql_a, 0), "")
            ) {
                if ('2' == z_p.at_s_c(select_s, 0)) {
                    return 0;
                }
            } else if (z_p.e3c_b(z_p.at_s_c(select_s, 0), '1', '3')) {
                return 0;
            }
        }

        if (!sw_p_program_b
                && (1 < z_p.db_record_cnt
                    || 0 < z_p.db_record_cnt
                        && '2' == z_p.at_s_c(select_s, 0)
                        && !sw_e_program_b
                        && z_p.e2s_b(z_p.at_s(z_mt_p.sql_n.s_sql_a, 0), "")
                   )
        ) {
            z_p.err_s = "bad (data count) \"" + z_p.to_i_s(z_p.db_record_cnt) + "\"";
            return 1;
        }
        if ((0 == z_p.db_record_cnt || !z_p.e2s_b(z_p.at_s(z_mt_p.sql_n.s_sql_a, 0), ""))
                && z_p.e3c_b(z_p.at_s_c(select_s, 0), '1', '3')
        ) {
            if (!sw_e_program_b) {
                z_p.err_s = "bad (data count is zero) \"0\"";
                return 1;
            }
            if ('1' == z_p.at_s_c(select_s, 0)
                    || '3' == z_p.at_s_c(select_s, 0) && sw_p_program_b && sw_e_program_b
            ) {
                return 0;
            }
        }
        if ('1' == z_p.at_s_c(select_s, 0)) {
            if (cancel_b) {
                sql_s = "UPDATE " + table_s
                        + " SET " + z_mt_p.z_update_s("CANCEL", "", "")
                        + sql_data_s(" WHERE ", " AND ", s_work_key_a, "=", s_key_a)
                        + word_s + " AND Z_CANCEL=' '";
            } else {
                sql_s = "DELETE FROM " + table_s
                        + sql_data_s(" WHERE ", " AND ", s_work_key_a, "=", s_key_a)
                        + word_s;
            }
        } else if (0 == z_p.db_record_cnt
                && ('2' == z_p.at_s_c(select_s, 0)
                    || '3' == z_p.at_s_c(select_s, 0) && sw_e_program_b)
        ) {
            sql_s = "INSERT INTO " + table_s
                    + sql_insert_s(cancel_b);
        } else if (sw_data_b
                || 0 < z_p.db_record_cnt && !z_p.e2s_b(z_p.at_s(z_mt_p.sql_n.s_sql_a, 0), "")
        ) {
            sql_s = "UPDATE " + table_s + " SET ";
            if (cancel_b) {
                sql_s = sql_s + z_mt_p.z_update_s("ADD_CHANGE_PROGRAM", "", "");
                separate_s = ",";
            }
            sql_s = sql_s
                    + (sw_data_b ? sql_data_s(separate_s, ",", s_work_data_a, "=", s_data_a) : "")
                    + sql_data_s(" WHERE ", " AND ", s_work_key_a, "=", s_key_a)
                    + word_s
                    + (('3' == z_p.at_s_c(select_s, 0) && sw_p_program_b && cancel_b
                      ? " AND Z_CANCEL=' '"
                      : "")
                      )
                    + (sw_data_b
                    ? sql_data_s(" AND(", " OR ", s_work_data_a, "<>", s_data_a)
                      + (cancel_b ? " OR Z_CANCEL<>' '" : "") + ")"
                      : "");
        }
        i = z_mt_p.sql_n.sql_usr2(sql_s, usr_s);
        if (0 == i) {
            z_mt_p.program_p.sql_record_cnt_ix[3] = z_p.db_affected_cnt;
        }
        return i;
    }

    boolean prog_edit1_b(boolean lower_b) {
        int i = 1;
        edit = 0;
        w_prog_edit_s_n.s = "";
        boolean word_b;
        if (word_b = z_p.prog_word_b(w_prog_edit_org_s_n, "}")) {
            word_b = z_mt_p.edit_b(w_prog_edit_s_n,
                    lower_b ? z_p.lower_s(w_prog_edit_org_s_n.s) : w_prog_edit_org_s_n.s);
        }
        edit_s = w_prog_edit_s_n.s;
        return word_b;
    }

    boolean prog_edit2_b() {
        int i = 1;
        edit = 0;
        w_prog_edit_s_n.s = "";
        boolean left_b;
        if (!(left_b = z_p.prog_left_b("{"))) {
            z_p.err_s = "not found \"{\" or bad command \"" + w_cmd_s_n.s + "\"";
        } else if (left_b = z_p.prog_word_b(w_prog_edit_org_s_n, "}")) {
            left_b = z_mt_p.edit_b(w_prog_edit_s_n, w_prog_edit_org_s_n.s);
        }
        edit_s = w_prog_edit_s_n.s;
        return left_b;
    }

    public boolean edit_left_b(String word_s) {
        return edit_e_left_b(word_s, edit_s);
    }


    boolean edit_word_b(ii_zz_l word_n, String end_s) {
        ii_zz_l pos_n = new ii_zz_l();
        ii_zz_l found_n = new ii_zz_l();
        pos_n.i = edit;
        boolean word_b;
        word_b = z_p.word_b(word_n, pos_n, found_n, edit_s + "}", end_s, 1);
        edit = pos_n.i;
        edit_c = found_n.c;
        return word_b;
    }


    boolean get_data_b(ii_zz_l data_n, ii_zz_l pos_n, String end_s) {
        return z_mt_p.program_p.get_data_b(data_n, pos_n, end_s);
    }

    boolean split_data_b(
            ArrayList<String> s_work_key_a,
            ArrayList<String> key_a,
            String name_s) {
        boolean found_b = true;
        String word_s;
        String data_s;
        z_p.t_v(z_p.SE, "split_data_b(");
        z_p.clear_s_v(s_work_key_a);
        z_p.clear_s_v(key_a);
        word_s = z_p.replace_s_s(name_s, z_p.new_line_s(), "");
        z_p.split_comma_s_v(s_work_key_a, word_s);
        for (int i = 0; i < z_p.count_s_i(s_work_key_a); i++) {
            if (!z_mt_p.program_p.find_name_b(z_p.trim_s(z_p.at_s(s_work_key_a, i)))) {
                z_p.err_s = "not found (name) \"" + z_p.at_s(s_work_key_a, i) + "\"";
                found_b = false;
                break;
            }
            data_s = z_mt_p.sql_data_s(z_mt_p.program_p.da_find_name_data_p, "");
            z_p.add_s(key_a, data_s);
        }
        return found_b;
    }


    String sql_data_s(String insert_s, String value_s, ArrayList<String> key_a) {
        z_p.t_v(z_p.SE, "sql_data_s(2");
        String sql_s = "";
        for (int i = 0; i < z_p.count_s_i(key_a); i++) {
            sql_s = sql_s
                    + (0 == i ? insert_s : value_s)
                    + z_p.dot_string_s(z_p.at_s(key_a, i));
        }
        return sql_s;
    }

    String sql_data_s(String column_sep_s, String value_sep_s, ArrayList<String> key_a,
                      String comp_s, ArrayList<String> comp_a) {
        z_p.t_v(z_p.SE, "sql_data_s(1");
        String sql_s = "";
        for (int i = 0; i < z_p.count_s_i(key_a); i++) {
            sql_s = sql_s
                    + (0 == i ? column_sep_s : value_sep_s)
                    + z_p.dot_string_s(z_p.at_s(key_a, i))
                    + comp_s + z_p.at_s(comp_a, i);
        }
        return sql_s;
    }
}

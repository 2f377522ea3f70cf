import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Objects;
import javax.swing.filechooser.FileSystemView;

/**
 * exe section
 */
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
	/*
	 * vars
	 */
	/**
	 * work list
	 */
	/**
	 * resolve the data name in name_s
	 */
	boolean w_set_name_b(String name_s) {
		z_p.t_v(z_p.SE,"w_set_name_b(");

		// default
		w_name_top_s="";
		
		// check fix data name
		if(!z_p.e2s_b(name_s,"")) {
			// check "_COUNTER"
			if(z_p.e2s_b(name_s,"_COUNTER")) {
				sw_counter_b=true;
				w_data_n=z_p.at_da(z_p.da_common_a,0);
				w_kind_s="WORK"; // special
				z_p.t_v(z_p.SE,"w_set_name_b)1"); return true;
			}
			// find_name
			if(z_mt_p.program_p.find_name_b(name_s) ) {
				w_data_n=z_mt_p.program_p.da_find_name_data_p;
				w_kind_s=z_mt_p.program_p.find_name_kind_s;
				z_p.t_v(z_p.SE,"w_set_name_b)2"); return true;
			}
			// check work.. (new)
			if('W'==z_p.to_upper_c(z_p.at_s_c(name_s,0))) {
				z_p.add_da(z_mt_p.program_p.da_work_a,new ii_data_l(name_s,z_p) );
				w_data_n=z_p.at_da(z_mt_p.program_p.da_work_a,z_p.count_da_i(z_mt_p.program_p.da_work_a)-1);
				// check type
				if( z_p.length(name_s)>1) {
					// check type number
					if( '0'<=z_p.at_s_c(name_s,1) && '9'>=z_p.at_s_c(name_s,1) ) {
						int i;
						for(i=2;z_p.length(name_s)>i && 
							'0'<=z_p.at_s_c(name_s,i) && '9'>=z_p.at_s_c(name_s,i);i++){}
						w_data_n.length2=
							z_p.to_int1s_i(z_p.substring3_s(name_s,1,i-1));
						w_data_n.type1_s="-"; // type number
					} else if(z_p.e3c_b(z_p.at_s_c(name_s,1),'E','F') ) {
						w_data_n.type1_s=z_p.to_c_s(z_p.at_s_c(name_s,1)); // type E,F
					} else if('C'!=z_p.at_s_c(name_s,1) ) {
						w_data_n.type1_s="!"; // invalid
					}
				}
				// set kind
				w_kind_s="WORK";
				z_p.t_v(z_p.SE,"w_set_name_b)3"); return true;
			}
			// check top..
			if(z_p.length(name_s)>=2) {
				// #param..
				if(z_p.starts_with_b(name_s,"#")) {
					if(/* not server*/'T'==z_mt_p.program_c && 0==z_p.sw_cgi) {
						z_p.err_s="not use (data name time-job #..) \""+name_s+"\""; 
						z_p.t_v(z_p.SE,"w_set_name_b)4"); return false;
					}
					w_data_n=z_mt_p.common_set_data_n(name_s,"");
					// set "COMMON" kind
					w_kind_s="COMMON"; 
					// top..
					w_name_top_s="#"; 
					z_p.console_write_v(name_s);
					z_p.t_v(z_p.SE,"w_set_name_b)5"); return true;
				}
				if(z_p.starts_with_b(name_s,"%")) {
					z_mt_p.get_name_add_b(z_p.da_sw_a,z_p.substring2_s(name_s,1)); // exclude %..
					w_data_n=z_mt_p.get_name_data_n;
					w_kind_s="SW";
					// top..
					w_name_top_s="%"; 
					z_p.t_v(z_p.SE,"w_set_name_b)6"); return true;
				}
				if(z_p.starts_with_b(name_s,"!")) {
					if('T'==z_mt_p.program_c) {
						z_p.err_s="not use (data name time-job !..)  \""+name_s+"\""; 
						z_p.t_v(z_p.SE,"w_set_name_b)7"); return false;
					}
					if(z_p.starts_with_b(z_mt_p.program_p.now_kind_s,"STOP")) {
						z_p.err_s="not use (data name STOP.. !..) \""+name_s+"\""; 
						z_p.t_v(z_p.SE,"w_set_name_b)8"); return false;
					}
					w_data_n=z_p.at_da(z_p.da_common_a,1);
					w_data_n.name_s=name_s;
					w_kind_s="KEEP";
					z_p.t_v(z_p.SE,"w_set_name_b)9"); return true;
				}
				if(z_p.starts_with_b(name_s,"@")) {
					z_p.err_s="not set (data name @..) \""+name_s+"\""; 
					z_p.t_v(z_p.SE,"w_set_name_b)10"); return false;
				}
			}
		}
		// error
		z_p.err_s="not found (data name) \""+name_s+"\""; 
		z_p.t_v(z_p.SE,"w_set_name_b)11"); return false;
	}
	/**
	 * section
	 */
	// s switch list
	final int SKIP_LOOP_1=1;
	final int LOOP_2=2;
	final int COUNTER_SET_3=3;
	final int COUNTER_NOT_SET_4=4;
	final int IF_NOT_CHECK_5=5;
	final int SERVER_PROG_6=6;
	final int SQL_NEXT_8=8;
	final int CHECK_RC_10=10;
	final int ERROR_OPT1_NULL_11=11;
	final int ERROR_OPT2_NULL_12=12;
	final int ERROR_OPT3_NULL_13=13;
	final int ERROR_OPT4_NULL_14=14;
	final int ERROR_OPT5_NULL_15=15;
	final int CONTINUE_17=17;
	final int ABORT_SET_18=18;
	final int ABORT_PROGRAM_19=19;
	final int ABORT_CMD_20=20;
	final int ABORT_TABLE_SPACE_21=21;
	final int ABORT_OBJECT_SPACE_22=22;
	final int ABORT_MENU_23=23;
	final int ABORT_24=24;
	final int ABORT2_25=25;
	final int ERR_26=26;
	final int ERR_ERR_27=27;
	final int RETURN1_28=28;
	final int RETURN0_29=29;
	final int RETURN_RETURN_30=30;
	// work variables
	int sw_error;
	int sw_set;
	int rc;
	int sw;
	String error_s;
	String property_s;
	String set_s;
	boolean sw_continue_b; // continue program
	boolean sw_ok_password_b;
	char[] type_cx=new char[2];
	String public_link_s="";
   	String object_s="";
   	String lnk_s="";
   	String alias_s="";
	String in_kind_s;
	ii_data_l in_data_n;
	// run section with the current program data
	public int section(int i) {
		return section("?",z_p.at_da(z_mt_p.program_p.da_now_ap,z_mt_p.program_p.now_cnt),i);
	}
	/**
	 * option1
	 */
	String[] opt1_sx; // split comma ","
	void opt1_sx_v() { // use option1 data
		z_p.t_v(z_p.SE,"opt1_sx_v(");
		// split comma ","
		opt1_sx=z_p.split_sx(opt1_s,',' );
		for(int i=0;z_p.count_sx_i(opt1_sx)>i;i++) {
			opt1_sx[i]=z_p.trim_s(z_p.replace_rn_s(opt1_sx[i],' ') );
		}
	}
	/**
	 * add output parts
	 */
	String add_ot_s="";
	String w_u_s="";
	String encode_s="";
	/**
	 * get the text after the nth comma, trimmed of blanks and line breaks
	 */
	String shift_comma_s(String s,int n) {
		z_p.t_v(z_p.SE,"shift_comma_s(");
		int i;
		// get nth start position
		i=-1;
		int e=z_p.length(s)-1;
		for(;0<n;n--) {
			// check next par
			if(-1==(i=z_p.index3c_i(s,',',i+1) ) ) {
				return "";
			}
		}
		i++;
		// move blank .. (+1)
		for(; i<z_p.length(s)
			&& z_p.e4c_b(z_p.at_s_c(s,i),' ','\n','\r') ; i++){
		}
		// move right blank (-1)
		for(; 0<e
			&& z_p.e4c_b(z_p.at_s_c(s,e),' ','\n','\r') ; e--){
		}
		// cut the part
		return z_p.substring3_s(s,i,e-i+1);
	}


boolean set_set_b(boolean sw_no_error_b)
{
    z_p.t_v(z_p.SE,"set_set_b(");
    int  i;

    int  counter= 0;
    int  counter1 = 0;
    int  counter2 = 0;

    if(!sw_no_error_b)
        sw_continue_b = false;

    sw_error  = 0;
    error_s   = "";

    do
    {
    if(!edit_word_b(w1_s_n,"+=,}"))
    {
       sw = 24;
       z_p.t_v(z_p.SE,"set_set_b)1");
       return false;
    }

    if(z_p.e3c_b(edit_c,'+','='))
    {
    // steps of one "name=data" entry; w_step_i is the step the loop resumes at
    int for_name_i  = 1;
    int for_data_i  = 2;
    int for_args_i  = 3;
    int for_trace_i = 4;
    int for_end_i   = 5;
    int w_step_i    = 0;

    NAME_DATA:
    while(true)
    {
    if(for_name_i>=w_step_i)
    {
    property_s = "";

    if(-1 != (sw_set = z_p.index2sx_i(RESERV_SX,z_p.upper_s(w1_s_n.s))))
    {
        w_step_i = for_data_i;
        continue;
    }

    if(-1 != (sw_set = z_p.index2sx_i(RESERV2_SX,z_p.upper_s(w1_s_n.s))))
    {
        if('F' == z_mt_p.program_c)
        {
            w_step_i = for_data_i;
            continue;
        }
        sw = 18;
        sw_continue_b = true;
        break;
    }

    int index3c_i;

    if (!z_p.e2s_b(w1_s_n.s,"")
         &&
         -1!=(index3c_i=z_p.index3c_i(w1_s_n.s,'@',1)))
    {
        property_s = z_p.substring2_s(w1_s_n.s,index3c_i);
        set_s      = z_p.substring3_s(w1_s_n.s,0,index3c_i);
    }
    else
    {
        set_s = w1_s_n.s;
    }

    if(z_p.e2s_b(set_s,"_DATA"))
    {
        if(!z_p.e3s_b(z_mt_p.program_p.now_kind_s,"DATA","SET")
            && (!z_p.e2s_b(z_mt_p.program_p.now_kind_s,"START")
             || z_p.e2s_b(property_s,""))
          )
        {
            sw = 24;sw_continue_b = true;
            break;
        }
        w_data_n = in_data_n;
        w_kind_s = z_mt_p.program_p.now_kind_s;
    }
    else
    if(!w_set_name_b(set_s))
    {
       sw = 24;sw_continue_b = true;
       break;
    }

    if(z_p.e3s_b(z_mt_p.program_p.program_s,"INPUT","OUTPUT")
        && z_p.e2s_b(w_kind_s,"DATA")
        && !z_p.e4s_b(z_mt_p.program_p.now_kind_s,"DATA","START","SQL")
        && !z_p.starts_with_b(z_mt_p.program_p.now_kind_s,"STOP")
        && !z_p.e2s_b(in_kind_s,"COLOR")
        && z_p.e2s_b(property_s,"")
       )
    {
        z_p.err_s = "not set [" + z_mt_p.program_p.now_kind_s
                +(z_p.e2s_b(z_mt_p.program_p.now_kind_s,"SET")?"=":"")+"]"
                +"("+"DATA="+w_data_n.name_s+")";
        sw = 24;sw_continue_b = true;
        break;
    }
    w1_s_n.s = w_data_n.name_s;
    }

    if(for_data_i>=w_step_i)
    {
    w2_s_n.s = "";

    if('+' == edit_c)
    {
        if(!edit_left_b("="))
        {
           sw = 24;sw_continue_b = true;
           break;
        }
        w2_s_n.s = w_data_n.data_s;
    }
    else
        w2_s_n.s = "";
    }

    if(for_args_i>=w_step_i)
    {
    if(!edit_word_b(w_s_n,"+,}"))
    {
       sw = 24;sw_continue_b = true;
       break;
    }

    if (!get_data_b(w_s_n, w_type_c_n, w_s_n.s))
    {
        sw = 24;
        sw_continue_b = true;
        break;
    }
    type_cx[0] = w_type_c_n.c;

    if('+' == edit_c)
    {
        w2_s_n.s += w_s_n.s;
        w_step_i = for_args_i;
        continue;
    }

    String modifer_s = z_p.upper_s(w1_s_n.s);
    if(z_p.e2s_b(modifer_s,"_PART"))
    {
        if('F' == z_mt_p.program_c && 2==z_p.length(w_s_n.s))
        {
            w3_s_n.s = z_p.part_s = w_s_n.s;
            w_step_i = for_trace_i;
            continue;
        }
        sw = 24;sw_continue_b = true;
        break;
    }
    if(z_p.e2s_b(modifer_s,"_JOB_PART"))
    {
        if(!z_mt_p.check_part_b(w_s_n.s,
                              cmd2_s
                             + "{"+z_p.upper_s(w1_s_n.s)+"="))
        {
            sw = 26;sw_continue_b = true;
            break;
        }
        w3_s_n.s = z_mt_p.program_p.job_part_s  = w_s_n.s;
        w_step_i = for_trace_i;
        continue;
    }
    if(z_p.e2s_b(modifer_s,"_JOB_PERMISSION"))
    {
        if(!z_mt_p.check_permission_b(w_s_n.s,
                              cmd2_s
                             + "{"+z_p.upper_s(w1_s_n.s)+"="))
        {
            sw = 26;sw_continue_b = true;
            break;
        }
        w3_s_n.s = z_mt_p.program_p.job_permission_s  = w_s_n.s;
        w_step_i = for_trace_i;
        continue;
    }
    if(z_p.e2s_b(modifer_s,"_SQL_PERMISSION"))
    {
        if(!z_mt_p.check_permission_b(w_s_n.s,
                              cmd2_s
                             + "{"+z_p.upper_s(w1_s_n.s)+"="))
        {
            sw = 26;sw_continue_b = true;
            break;
        }
        w3_s_n.s = z_mt_p.program_p.sql_permission_s  = w_s_n.s;
        w_step_i = for_trace_i;
        continue;
    }
    if(z_p.e2s_b(modifer_s,"_DRIVE_FREE"))
    {
    w3_s_n.s = "0";
    try{
        FileSystemView.getFileSystemView();
        File freeSpace = new File(z_p.substring3_s(w_s_n.s,0,1)+":"+"\\");
        w3_s_n.s = ""+freeSpace.getFreeSpace();
    } catch(Exception e){
    w3_s_n.s = "0";
    }
    z_mt_p.program_p.drive_free_s = w3_s_n.s;

    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_DRIVE_TYPE"))
    {
    w3_s_n.s = "UNKNOWN";
    try{
        FileSystemView fsv = FileSystemView.getFileSystemView();
        File freeSpace = new File(z_p.substring3_s(w_s_n.s,0,1)+":"+"\\");
        if(z_p.e3s_b(fsv.getSystemTypeDescription(freeSpace),"ローカル ディスク","Local Disk"))
            w3_s_n.s = "FIXED";
        else
        if(z_p.e3s_b(fsv.getSystemTypeDescription(freeSpace),"ネットワーク ドライブ","Network Drive"))
            w3_s_n.s = "NETWORK";
        else
        if(z_p.e3s_b(fsv.getSystemTypeDescription(freeSpace),"リムーバブル ディスク","Removable Disk"))
            w3_s_n.s = "REMOVABLE";

    } catch(Exception e){
    }
    z_mt_p.program_p.drive_type_s = w3_s_n.s;

    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_WMI"))
    {
    w3_s_n.s = z_mt_p.program_p.wmi_s = "";

    z_p.dialog_box_error_v(z_mt_p,z_p.upper_s(w1_s_n.s)+" does not work by the JAVA","JAVA");
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_REGISTRY"))
    {
    z_p.registry_key_s = "";
    w3_s_n.s = z_p.registry_s = "";

    z_p.dialog_box_error_v(z_mt_p,z_p.upper_s(w1_s_n.s)+" does not work by the JAVA","JAVA");
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_REGISTRY_WRITE"))
    {
    z_p.dialog_box_error_v(z_mt_p,z_p.upper_s(w1_s_n.s)+" does not work by the JAVA","JAVA");
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_UPPER"))
    {
    w3_s_n.s = z_mt_p.program_p.upper_s = z_p.upper_s(w2_s_n.s)
                                    + z_p.upper_s(w_s_n.s);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_URL_DECODE"))
    {
    w3_s_n.s = z_mt_p.program_p.url_decode_s = z_p.url_decode_s(w2_s_n.s+w_s_n.s,z_mt_p.program_p.url_encode_decode_s);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_URL_ENCODE"))
    {
    w3_s_n.s = z_mt_p.program_p.url_encode_s = z_p.url_encode_s(w2_s_n.s+w_s_n.s,z_mt_p.program_p.url_encode_decode_s);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_URL_ENCODE_DECODE"))
    {
    if(z_p.e2s_b(z_p.url_encode_s("日本",w2_s_n.s+w_s_n.s),"日本"))
    {
        sw_error = 5;error_s = "_URL_ENCODE_DECODE";
    }
    else
        w3_s_n.s = z_mt_p.program_p.url_encode_decode_s = w2_s_n.s+w_s_n.s;
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_LOWER"))
    {
    w3_s_n.s = z_mt_p.program_p.lower_s = z_p.lower_s(w2_s_n.s)
                                    + z_p.lower_s(w_s_n.s);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_PERSON"))
    {
    w3_s_n.s = z_p.person_s = w_s_n.s;
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_PASSWORD"))
    {
    if(!sw_ok_password_b
       && !z_p.e3s_b(z_p.job_s,"ZZZZ010121","ZZZZ010124"))
    {
       w3_s_n.s = z_p.password_s = "";
    }
    else
    {
       w3_s_n.s = z_p.password_s = z_p.password_n.pwd_s(w2_s_n.s,z_p.setup_s,
                                               w_s_n.s);
    }

    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_LANG_SYSTEM"))
    {
    w3_s_n.s = z_p.lang_system_s = w2_s_n.s+w_s_n.s;
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_CHAR"))
    {
    for(i=0;z_p.length(w2_s_n.s)>i;i++)
    {
        int k;
        for(k=0;z_p.length(w_s_n.s)>k;k++)
            if(z_p.at_s_c(w2_s_n.s,i)==z_p.at_s_c(w_s_n.s,k))
                break;
        if(z_p.length(w_s_n.s)>k)
            break;
    }
    if(z_p.length(w2_s_n.s) == i)
        i = -1;
    w3_s_n.s = z_mt_p.program_p.find_char_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_CHAR_NOT"))
    {
    for(i=0;z_p.length(w2_s_n.s)>i;i++)
    {
        int k;
        for(k=0;z_p.length(w_s_n.s)>k;k++)
            if(z_p.at_s_c(w2_s_n.s,i)==z_p.at_s_c(w_s_n.s,k))
                break;
        if(z_p.length(w_s_n.s)==k)
            break;
    }
    if(z_p.length(w2_s_n.s) == i)
        i = -1;
    w3_s_n.s = z_mt_p.program_p.find_char_not_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_CHAR_LAST"))
    {
    for(i=z_p.length(w2_s_n.s)-1;0<=i;i--)
    {
        int k;
        for(k=0;z_p.length(w_s_n.s)>k;k++)
            if(z_p.at_s_c(w2_s_n.s,i)==z_p.at_s_c(w_s_n.s,k))
                break;
        if(z_p.length(w_s_n.s)>k)
            break;
    }
    w3_s_n.s = z_mt_p.program_p.find_char_last_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_CHAR_LAST_NOT"))
    {
    for(i=z_p.length(w2_s_n.s)-1;0<=i;i--)
    {
        int k;
        for(k=0;z_p.length(w_s_n.s)>k;k++)
            if(z_p.at_s_c(w2_s_n.s,i)==z_p.at_s_c(w_s_n.s,k))
                break;
        if(z_p.length(w_s_n.s)==k)
            break;
    }
    w3_s_n.s = z_mt_p.program_p.find_char_last_not_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_COUNT"))
    {
    int find_count_i = 0;
    if(!z_p.e2s_b(w_s_n.s,"")
        && !z_p.e2s_b(w2_s_n.s,""))
    {
        for(int pos_i=0;0<=(pos_i=z_p.index3s_i(w2_s_n.s,w_s_n.s,pos_i));
           pos_i += z_p.length(w_s_n.s))
           find_count_i += 1;
    }
    w3_s_n.s = z_mt_p.program_p.find_count_s = z_p.to_i_s(find_count_i);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_STRING"))
    {
    if(z_p.e2s_b(w_s_n.s,"")
       || z_p.e2s_b(w2_s_n.s,""))
        i = 0;
    else
        i = z_p.index2s_i(w2_s_n.s,w_s_n.s)+1;
    w3_s_n.s = z_mt_p.program_p.find_string_s = z_p.to1_i_s(i);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_STRING_NOT"))
    {
    if(z_p.e2s_b(w2_s_n.s,""))
        i = -1;
    else
    if(z_p.e2s_b(w_s_n.s,"")
            || z_p.length(w_s_n.s) > z_p.length(w2_s_n.s))
    {
        i=0;
    }
    else
    {
        int k = z_p.length(w2_s_n.s) - z_p.length(w_s_n.s) + 1;
        for (i = 0; k > i; i += z_p.length(w_s_n.s))
            if (!z_p.e2s_b(z_p.substring3_s(w2_s_n.s, i, z_p.length(w_s_n.s)), w_s_n.s))
                break;
        if (z_p.length(w2_s_n.s) == i)
            i = -1;
        else
        if (z_p.length(w2_s_n.s) < i)
            i -= z_p.length(w_s_n.s);
    }
    w3_s_n.s = z_mt_p.program_p.find_string_not_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_STRING_LAST"))
    {
    if(z_p.e2s_b(w_s_n.s,"")
       || z_p.e2s_b(w2_s_n.s,""))
      i = 0;
     else
      i = z_p.last_index2s_i(w2_s_n.s,w_s_n.s)+1;
     w3_s_n.s = z_mt_p.program_p.find_string_last_s = z_p.to1_i_s(i);
     w_step_i = for_trace_i;
     continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_STRING_LAST_NOT"))
    {
     if(z_p.e2s_b(w_s_n.s,""))
        i = z_p.length(w2_s_n.s) - 1;
    else
    if(z_p.length(w_s_n.s) > z_p.length(w2_s_n.s))
        i = 0;
    else
    {
         for(i = z_p.length(w2_s_n.s) - z_p.length(w_s_n.s);
            0<=i
                 && z_p.e2s_b(z_p.substring3_s(w2_s_n.s,i,z_p.length(w_s_n.s)),
                         w_s_n.s); i -= z_p.length(w_s_n.s));
         if(0 == i+z_p.length(w_s_n.s))
             i = -1;
         else
         if(0>i)
             i = 0;
    }
     w3_s_n.s = z_mt_p.program_p.find_string_last_not_s =
                 z_p.to1_i_s(z_p.e2s_b(w2_s_n.s,"")?0:i+1);
     w_step_i = for_trace_i;
     continue;
    }

    w2_s_n.s += w_s_n.s;

    if(-1 == sw_set)
    {
        if(z_p.e2s_b(property_s,""))
        {
           if(0 != w_set_data(w2_s_n.s))
           {
                 if(0 == sw_error)
                 {
                     sw_error = 5;
                     error_s = z_p.err_s;
                 }
           }
           w_step_i = for_end_i;
           continue;
        }
        w3_s_n.s = w2_s_n.s;
        modifer_s = z_p.upper_s(property_s);
        if(z_p.e2s_b(modifer_s,"@MARK2"))
        {
             if ('N' != w_data_n.mark2_c
                   && z_p.e6s_b(w2_s_n.s, "", " ", "/", "!", "O")
                )
             {
                  w3_s_n.s = z_p.e2s_b(w2_s_n.s,"")?" ":w2_s_n.s;
                  w_data_n.mark2_c = z_p.at_s_c(w3_s_n.s,0);
                  w_step_i = for_trace_i;
                  continue;
             }
             z_p.err_s = "mark2='N' or "+z_p.e_err_s+" (SET{..@MARK2=..})";
             sw = 24;
             sw_continue_b = true;
             break;
        }
        if(z_p.e2s_b(modifer_s,"@MARK3"))
        {
             if (!z_p.e9s_b(w2_s_n.s,"", " ", "=", "<", ">", "<=", ">=", "<>"))
             {
                 z_p.err_s = z_p.e_err_s+" (SET{..@MARK3=..})";
                 sw = 24;
                 sw_continue_b = true;
                 break;
             }
             w_data_n.mark3_s = (w3_s_n.s=(z_p.e2s_b(w2_s_n.s," ")?"":w2_s_n.s));
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@MARK4"))
        {
             if (!z_p.e4s_b(w2_s_n.s,"", " ", "G"))
             {
                 z_p.err_s = z_p.e_err_s+" (SET{..@MARK4=..})";
                 sw = 24;
                 sw_continue_b = true;
                 break;
             }
             w_data_n.mark4_s = (w3_s_n.s=(z_p.e2s_b(w2_s_n.s," ")?"":w2_s_n.s));
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@TYPE1"))
        {
            w_data_n.type1_s = (w3_s_n.s=z_p.e2s_b(w2_s_n.s,"")?" ":w2_s_n.s);
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@TYPE2"))
        {
            w3_s_n.s = z_p.e2s_b(w2_s_n.s,"")?" ":w2_s_n.s;
            if(z_p.find_char_b(z_p.at_s_c(w_data_n.type1_s,0),"+-"))
            {
                if((!z_p.find_char_b(w_data_n.type2_c," Z")
                    || !z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0)," Z"))
                 &&(!z_p.find_char_b(w_data_n.type2_c,"CE")
                    || !z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0),"CE")))
                {
                    z_p.err_s = "not set (SET{..@TYPE2='"+w3_s_n.s+"')";
                    sw = 24;
                    sw_continue_b = true;
                    break;
                }
            }
            else
            if(!z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0),
                                               " ILRK*X"))
            {
                z_p.err_s = "not set (SET{..@TYPE2='"+w3_s_n.s+"')";
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_data_n.type2_c = z_p.at_s_c(w3_s_n.s,0);
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@LENGTH0"))
        {
            if(!z_p.starts_with_b(w_data_n.name_s,"W"))
            {
                z_p.err_s = "not use (W..@LENGTH0) ("+w_data_n.name_s+"@LENGTH0"+")";
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length0 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@LENGTH1"))
        {
            if(!z_p.starts_with_b(w_data_n.name_s,"W"))
            {
                z_p.err_s = "not use (W..@LENGTH1) ("+w_data_n.name_s+"@LENGTH1"+")";
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length1 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@LENGTH2"))
        {
            if(z_p.e3s_b(w_data_n.type1_s,"+","-"))
            {
                z_p.err_s ="not use (type1!='+','-') ("+w_data_n.name_s+"@LENGTH2"+")";
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length2 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@COLOR"))
        {
             if(z_p.e2s_b(z_p.main_program_s,"IMENU")
                && z_p.e3s_b(w_kind_s,"SET","DATA"))
             {
                w_data_n.color_v(w2_s_n.s);
                z_mt_p.program_p.display_v(2,w_data_n,w_kind_s);
             }
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@WHERE"))
        {
             w_data_n.where_s = w2_s_n.s;
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@SELECT"))
        {
             w_data_n.select_s = w2_s_n.s;
             w_step_i = for_trace_i;
             continue;
        }
        z_p.err_s = "bad (propaty) "+"\""+property_s+"\"";
        sw  = 24; sw_continue_b = true;
        break;
    }
    modifer_s = z_p.upper_s(w1_s_n.s);

    if(z_p.e2s_b(modifer_s,"_AND_SPACE"))
        w3_s_n.s = z_mt_p.program_p.and_space_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_CLICK"))
    {
          w3_s_n.s = w2_s_n.s;

          z_mt_p.program_p.keyboard_n.auto_v(1,w2_s_n.s);
          if(z_p.e2s_b(in_kind_s,"CLICK"))
               z_p.sw_click_b = true;
    }
    else
    if(z_p.e2s_b(modifer_s,"_CODE"))
        w3_s_n.s = z_mt_p.program_p.code_s
                                   = z_p.e2s_b(w2_s_n.s,"")?"1"
           :z_p.to_i_s(z_p.kind_code(z_p.at_s_c(w2_s_n.s,0)));
    else
    if(z_p.e2s_b(modifer_s,"_CODE39"))
        w3_s_n.s = z_mt_p.program_p.code39_s = z_p.code39_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_DIGIT11"))
        w3_s_n.s = z_mt_p.program_p.digit11_s = z_p.digit11_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_DATE"))
        w3_s_n.s = z_mt_p.program_p.date_s = z_p.date_good_s(w2_s_n.s,0);
    else
    if(z_p.e2s_b(modifer_s,"_DATE_GOOD"))
        w3_s_n.s = z_mt_p.program_p.date_good_s = z_p.date_good_s(w2_s_n.s,0);
    else
    if(z_p.e2s_b(modifer_s, "_DATETIME"))
        w3_s_n.s = z_mt_p.program_p.date_time_s = z_p.date_time_edit_s(w2_s_n.s,2);
    else
    if(z_p.e2s_b(modifer_s, "_DATETIME_GOOD"))
        w3_s_n.s = z_mt_p.program_p.date_time_good_s = z_p.date_time_good_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_EDIT"))
    {
        if (!z_mt_p.edit_b(w3_s_n, w2_s_n.s))
        {
             sw_error = 5;
             error_s = z_p.err_s;
        }
        z_mt_p.program_p.edit_s = w3_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_EDIT_ERROR"))
    {
    z_mt_p.edit_b(w3_s_n,w2_s_n.s);
    z_mt_p.program_p.edit_error_s = w3_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_ENVIRONMENT"))
    {
        w3_s_n.s = z_mt_p.program_p.environment_s = z_p.environment_s(w2_s_n.s);
    }
    else
    if(z_p.e2s_b(modifer_s,"_ESC"))
    {
        z_mt_p.program_p.sw_esc_b = z_p.e2s_b(w2_s_n.s,"1");
        w3_s_n.s = w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_FULL_SIZE"))
    {
        w3_s_n.s  = z_mt_p.program_p.full_size_s
            = z_p.full_size_s(w2_s_n.s);
    }
    else
    if(z_p.e2s_b(modifer_s,"_VARIABLE"))
        z_mt_p.program_p.variable_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_RANDOM"))
    {
        if(1 > (i=z_p.to_int1s_i(w2_s_n.s)))
        {
            sw_error = 5;
            error_s    = w2_s_n.s+" is bad(_RANDOM)";
        }
        else
            z_mt_p.program_p.random_i = i;
    }
    else
    if(z_p.e2s_b(modifer_s,"_RETURN_SQL"))
    {
        z_p.sw_return_sql = z_p.e2s_b(w2_s_n.s,"1")
                        ?1
                        :z_p.e2s_b(w2_s_n.s,"2")
                        ?2:0;
        w3_s_n.s = w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_SPACE"))
    {
        w3_s_n.s = "";
        for(i=0;z_p.length(w2_s_n.s)>i;++i)
            w3_s_n.s += (' ' > z_p.at_s_c(w2_s_n.s,i))
                             ?' '
                             :z_p.at_s_c(w2_s_n.s,i);
        z_mt_p.program_p.space_s = w3_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_SPACE_ERASE"))
        z_mt_p.program_p.space_erase_s
            = w3_s_n.s = z_p.replace_s_s(w2_s_n.s," ","");
    else
    if(z_p.e2s_b(modifer_s,"_HAVING"))
    {
      w2_s_n.s = z_p.trim_s(w2_s_n.s);
      w3_s_n.s = z_mt_p.program_p.having_s = (z_p.e2s_b(w2_s_n.s,"")
                        || z_p.starts_with_b(w2_s_n.s,"HAVING ")
                            ?""
                            :"HAVING ")
                    + w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_JAN"))
        w3_s_n.s = z_mt_p.program_p.jan_s = z_p.jan_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_NEXT"))
        w3_s_n.s = z_mt_p.program_p.next_s = z_p.next_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_REAL_TEST"))
    {
        if (z_p.e2s_b(w2_s_n.s, "ALTER"))
        {
            if(z_p.e2s_b(z_p.job_s,"ZZZZ010220"))
            {
             if(z_p.e2s_b(z_p.test_s,"REAL"))
                z_p.test_s =
                  w3_s_n.s = z_p.real_test_s = "TEST";
             else
                z_p.test_s =
                  w3_s_n.s = z_p.real_test_s = "REAL";
             z_mt_p.init_fix_b();
            }
        }
        else
        if(z_p.starts_with_b(z_p.job_s,"ZZZZ01")
           || z_p.starts_with_b(z_p.job_s,"ZZZZ99")
           || 1==z_p.sw_setup
           || z_p.e2s_b(z_p.menu_permission_s,"ZZZZ")
           )
        {
            if(z_p.e2s_b(w2_s_n.s,"REAL"))
            {
               if(z_p.e2s_b(z_p.test_s,"REAL"))
                  w3_s_n.s = z_p.real_test_s = "REAL";
            }
            else
                w3_s_n.s = z_p.real_test_s = "TEST";
        }
    }
    else
    if(z_p.e2s_b(modifer_s,"_RESTORE_DB"))
        z_mt_p.program_p.restore_db_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_SQL_LIMIT"))
    {
        z_mt_p.program_p.sql_limit_org = z_p.to_int_check(w2_s_n.s,'+',0,0);
        w3_s_n.s = w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_TRACE"))
    {
        if(z_p.e2s_b(z_p.sw_trace_s,"0")
           && z_p.e2s_b(w2_s_n.s,"1"))
              z_p.sw_trace_s = w3_s_n.s = "1";
        else
        if(z_p.e2s_b(z_p.sw_trace_s,"1")
           && z_p.e2s_b(w2_s_n.s,"0"))
              z_p.sw_trace_s = w3_s_n.s = "0";
        else
            w3_s_n.s = "";
    }
    else
    if(z_p.e2s_b(modifer_s,"_TRIM"))
        w3_s_n.s = z_p.trim_trim_s = z_p.trim_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_JOB_CGI"))
        w3_s_n.s = z_p.job_cgi_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_JOB"))
    {
        if(!z_p.e3c_b(z_mt_p.program_c,'M','F'))
        {
             z_p.err_s = "not use (not menu-job,file-job)"+" \"_JOB\"";
             sw = 24;sw_continue_b = true;
             break;
        }
        w3_s_n.s = z_p.job_s = w2_s_n.s;
        z_mt_p.title_bar_v();
    }
    else
    if(z_p.e2s_b(modifer_s,"_HEAD"))
    {
        if(z_p.e3c_b(z_mt_p.program_c,'M','F'))
        {
           w3_s_n.s = z_p.job_name_s = w2_s_n.s;
           z_mt_p.title_bar_v();
        }
    }
    else
    if(z_p.e2s_b(modifer_s,"_PAGE_SW"))
        w3_s_n.s = z_p.page_sw_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_TITLE"))
    {
        if(z_p.e3c_b(z_mt_p.program_c,'M','F'))
        {
           w3_s_n.s = z_p.title_s = w2_s_n.s;
           z_mt_p.title_bar_v();
           z_mt_p.program_p.display_v("["+z_p.title_s+"]",
                         1,
                         28,
                         34,z_p.head_c);
        }
    }
    else
    if(z_p.e2s_b(modifer_s,"_ARG"))
    {
        w3_s_n.s = z_mt_p.program_p.arg_s
                               = z_p.arg_set_s(w2_s_n.s);
    }
    else
    if(z_p.e2s_b(modifer_s,"_SETUP"))
        w3_s_n.s = z_p.setup_s = (1==z_p.sw_setup)?w2_s_n.s:"";
    else
    if(z_p.e2s_b(modifer_s,"_DB_SOFT"))
    {
        w3_s_n.s = w2_s_n.s;
        z_mt_p.set_db_soft_v(w3_s_n.s);
    }
    else
    if(z_p.e2s_b(modifer_s,"_INSTANCE"))
    {
        w3_s_n.s = z_p.instance_s = w2_s_n.s;
        z_mt_p.sql_n.sql_close_v(0,
                                 0);

    }
    else
    if(z_p.e2s_b(modifer_s,"_LOGIN_PASSWORD"))
        w3_s_n.s = z_mt_p.program_p.login_password_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_LOGIN_ID"))
        w3_s_n.s = z_mt_p.program_p.login_id_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_SERVER_NAME"))
    {
        w3_s_n.s
                    = z_p.server_name_s = w2_s_n.s;
        z_mt_p.set_db_v();
    }
    else
    if(z_p.e2s_b(modifer_s,"_SYSTEM"))
    {
        w3_s_n.s = z_p.system_s = w2_s_n.s;
        z_mt_p.set_db_v();
        if(z_p.e3c_b(z_mt_p.program_c,'M','F'))
                  z_mt_p.title_bar_v();
        z_p.exe_option_s = z_p.exe_param_s
                            + " "
                            + "I"+"_"+z_p.server_name_s+"_"+z_p.system_s+".I";
    }
    else
    if(z_p.e2s_b(modifer_s,"_SYSTEM_NAME"))
    {
      w3_s_n.s = z_p.system_name_s = w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_PASSWORD_LINK"))
    {
       if(1==z_p.sw_setup)
          w3_s_n.s = z_p.password_link_s = z_p.password_n.pwddb_s(w2_s_n.s,w1_s_n.s,"IN");
       else
          w3_s_n.s = "";
    }
    else
    if(z_p.e2s_b(modifer_s,"_PASSWORD_REAL"))
    {
       if(1==z_p.sw_setup)
          w3_s_n.s = z_p.password_real_s = z_p.password_n.pwddb_s(w2_s_n.s,w1_s_n.s,"IN");
       else
          w3_s_n.s = "";
    }
    else
    if(z_p.e2s_b(modifer_s,"_PASSWORD_TEST"))
    {
       if(1==z_p.sw_setup)
          w3_s_n.s = z_p.password_test_s = z_p.password_n.pwddb_s(w2_s_n.s,w1_s_n.s,"IN");
       else
          w3_s_n.s = "";
    }
    else
    if(z_p.e2s_b(modifer_s,"_PASSWORD64_CHECK"))
    {
            w3_s_n.s = z_p.password64_check_s
              = (1==z_p.sw_setup && !z_p.e2s_b(w2_s_n.s,""))
                 ?z_p.password_n.pwd64_s(z_p.pad_end_s(w2_s_n.s,64))
                 :"NG";
        if(z_p.e2s_b(z_p.password64_check_s,"OK"))
            sw_ok_password_b = true;
    }
    else
    if(z_p.e2s_b(modifer_s,"_X"))
            w3_s_n.s = z_p.x_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_SET"))
            w3_s_n.s = z_p.set_s = w2_s_n.s;
    else
    {
           z_p.err_s = "program error "+"\""+z_p.upper_s(w1_s_n.s)+"\"";
           sw  = 24; sw_continue_b = true;
           break;
    }
    }

    if(for_trace_i>=w_step_i)
    z_mt_p.trace_v(0,":"+w_name_top_s+w1_s_n.s+z_p.upper_s(property_s)
                           +"=\""+w3_s_n.s+"\"");

    if(for_end_i<w_step_i)
        continue;

    if('}' != edit_c)
    {
    do
    {
       if(!edit_word_b(w1_s_n,"+=,}"))
       {
          sw = 24;
          z_p.t_v(z_p.SE,"set_set_b)4");
          return false;
       }
       if(z_p.e3c_b(edit_c,'+','='))
       {
           // an empty name keeps the previous one
           if(z_p.e2s_b(w1_s_n.s,""))
           {
               w_step_i = for_data_i;
               continue NAME_DATA;
           }
           w_step_i = for_name_i;
           continue NAME_DATA;
       }
       if(sw_no_error_b)
       {
           z_p.err_s = "'=' not found";
           sw = 24;
           z_p.t_v(z_p.SE,"set_set_b)5");
           return false;
       }
    } while(!z_p.e2c_b(edit_c,'}'));
    rc  = sw_error;
    z_p.err_s = error_s;
    sw = 10;
    sw_continue_b = true;
    z_p.t_v(z_p.SE,"set_set_b)6");
    return false;
    }
    rc  = sw_error;
    z_p.err_s = error_s;
    sw = 10;sw_continue_b = true;
    break;
    }

    if(sw_continue_b)
    {
        z_p.t_v(z_p.SE,"set_set_b)7");
        return false;
    }
    z_p.t_v(z_p.SE,"set_set_b)8");
    return true;
    }

    if(sw_no_error_b)
    {
        z_p.err_s = "'=' not found";
        sw = 24;
        z_p.t_v(z_p.SE,"set_set_b)2");
        return false;
    }
    } while(!z_p.e2c_b(edit_c,'}'));

    rc  = sw_error;
    z_p.err_s = error_s;
    sw = 10;
    sw_continue_b = true;
    z_p.t_v(z_p.SE,"set_set_b)3");
    return false;
}

    // Evaluates "name op= value" style assignments; returns 0 on success, 5 on data errors, 9 on syntax errors.
    int compute( int round_i ) {
        z_p.t_v( z_p.SE, "compute(" );
        ii_zz_l word_n = new ii_zz_l();
        ii_zz_l result_n = new ii_zz_l();
        ii_zz_l get_n = new ii_zz_l();
        BigDecimal value_d = z_p.decimal_d( 0 );
        z_p.decimal_d( 0 );
        double value_f = 0.0;
        double unused_f = 0.0;
        int space_i = 32;
        int ret_i = 9;
        compute_l: {
            if ( edit_word_b( word_n, "+-*=/%" ) && w_set_name_b( word_n.s ) ) {
                do {
                    char type_c;
                    int scale_i;
                    if ( z_p.e3s_b( w_data_n.type1_s, "+", "-" ) ) {
                        type_c = z_p.at_s_c( w_data_n.type1_s, 0 );
                        scale_i = w_data_n.length2;
                    } else {
                        scale_i = 0;
                        round_i = -1;
                        if ( z_p.e2s_b( w_data_n.type1_s, "F" ) ) {
                            type_c = z_p.at_s_c( w_data_n.type1_s, 0 );
                        } else {
                            type_c = '+';
                        }
                    }
                    if ( '=' == this.edit_c ) {
                        if ( !edit_word_b( word_n, "+*-/%" ) ) {
                            ret_i = 9;
                            break compute_l;
                        }
                        if ( !get_data_b( word_n, get_n, word_n.s ) ) {
                            ret_i = 9;
                            break compute_l;
                        }
                    } else {
                        word_n.s = w_data_n.data_s;
                        if ( !edit_left_b( "=" ) ) {
                            ret_i = 9;
                            break compute_l;
                        }
                    }
                    char op_c = this.edit_c;
                    if ( 'F' == type_c ) {
                        value_f = z_p.to_double_o( word_n.s, '-', 1.0, 0 );
                        if ( !z_p.return_b ) {
                            ret_i = 5;
                            break compute_l;
                        }
                    } else {
                        value_d = z_p.to_decimal_d( word_n.s, type_c, z_p.decimal_d( 0 ), 1 );
                        if ( !z_p.return_b ) {
                            ret_i = 5;
                            break compute_l;
                        }
                    }
                    if ( !edit_word_b( word_n, ",}" ) ) {
                        ret_i = 9;
                        break compute_l;
                    }
                    if ( !get_data_b( word_n, get_n, word_n.s ) ) {
                        ret_i = 9;
                        break compute_l;
                    }
                    if ( 'F' == type_c ) {
                        double operand_f = z_p.to_double_o( word_n.s, '-', 1.0, 0 );
                        if ( !z_p.return_b ) {
                            ret_i = 5;
                            break compute_l;
                        }
                        if ( '+' == op_c ) {
                            value_f += operand_f;
                        } else if ( '-' == op_c ) {
                            value_f -= operand_f;
                        } else if ( '*' == op_c ) {
                            value_f *= operand_f;
                        } else if ( '/' == op_c ) {
                            value_f /= operand_f;
                        } else if ( '%' == op_c ) {
                            value_f %= operand_f;
                        }
                        result_n.s = z_p.to_o_s( value_f );
                    } else {
                        BigDecimal operand_d = z_p.to_decimal_d( word_n.s, '-', z_p.decimal_d( 0 ), 1 );
                        if ( !z_p.return_b ) {
                            ret_i = 5;
                            break compute_l;
                        }
                        try {
                            if ( '+' == op_c ) {
                                value_d = value_d.add( operand_d );
                            } else if ( '-' == op_c ) {
                                value_d = value_d.subtract( operand_d );
                            } else if ( '*' == op_c ) {
                                value_d = value_d.multiply( operand_d );
                            } else if ( '/' == op_c ) {
                                value_d = value_d.divide( operand_d, scale_i,
                                        0 == round_i ? RoundingMode.HALF_UP : RoundingMode.DOWN );
                            } else if ( '%' == op_c ) {
                                value_d = value_d.subtract( operand_d.multiply( value_d.divide( operand_d, RoundingMode.DOWN ) ) );
                            }
                        } catch ( Exception e ) {
                            z_p.err_s = z_p.message_s( e );
                            ret_i = 5;
                            break compute_l;
                        }
                        if ( 0 == round_i ) {
                            value_d = value_d.setScale( scale_i, RoundingMode.HALF_UP );
                        }
                        result_n.s = z_p.to_d_s( value_d );
                        int dot_i;
                        // truncate the fraction to the column's scale
                        if ( 1 == round_i && -1 != ( dot_i = z_p.index2c_i( result_n.s, '.' ) ) ) {
                            if ( 0 < scale_i ) {
                                dot_i += scale_i + 1;
                            }
                            result_n.s = z_p.substring3_s( result_n.s, 0, dot_i );
                        }
                    }
                    if ( 0 != w_set_data( result_n.s ) ) {
                        ret_i = 5;
                        break compute_l;
                    }
                    if ( '}' == this.edit_c ) {
                        ret_i = 0;
                        break compute_l;
                    }
                    if ( !edit_word_b( word_n, "+*-/%=" ) ) {
                        break compute_l;
                    }
                } while ( z_p.e2s_b( word_n.s, "" ) || w_set_name_b( word_n.s ) );
                ret_i = 9;
            }
        }
        z_p.t_v( z_p.SE, "compute)" );
        return ret_i;
    }

    int read( ii_read_l reader_n ) {
        return read( reader_n, 0 );
    }

    // Reads one CSV record and assigns its fields to the listed names, skipping the first skip_i names.
    int read( ii_read_l reader_n, int skip_i ) {
        z_p.t_v( z_p.SE, "read(" );
        int unused_i = 0;
        int column_i = 0;
        int ret_i;
        if ( 0 != ( ret_i = reader_n.read() ) ) {
            if ( 1 == ret_i ) {
                return 1;
            }
            return 5;
        }
        ii_zz_l data_n = new ii_zz_l();
        ArrayList csv_list = new ArrayList<>();
        z_p.csv_in_v( csv_list, reader_n.read_data_s, reader_n.read_file_s );
        while ( true ) {
            if ( !edit_word_b( w_s_n, ",}" ) ) {
                ret_i = 9;
                break;
            }
            if ( 0 < skip_i ) {
                if ( '}' != edit_c ) {
                    skip_i--;
                    continue;
                }
            } else {
                if ( !z_p.e2s_b( w_s_n.s, "" ) ) {
                    if ( !w_set_name_b( w_s_n.s ) ) {
                        ret_i = 9;
                        break;
                    }
                    if ( column_i < z_p.count_s_i( csv_list ) ) {
                        data_n.s = z_p.at_s( csv_list, column_i );
                    } else {
                        data_n.s = "";
                    }
                    if ( 0 != w_set_data( data_n.s ) ) {
                        ret_i = 9;
                        break;
                    }
                }
                if ( '}' != edit_c ) {
                    column_i++;
                    continue;
                }
            }
            break;
        }
        z_p.t_v( z_p.SE, "read)" );
        return ret_i;
    }

    // Merges the input table into the output table by key columns, using the Z_CANCEL flag for removed rows.
    int replace( String out_table_s, String in_table_s, String keys_s, String columns_s, String out_where_s, String in_where_s ) {
        z_p.t_v( z_p.SE, "replace(" );
        String out_cond_s = "";
        String in_cond_s = "";
        int unused_i = 0;
        z_mt_p.program_p.o_o_s = ( 'P' == z_p.db_c ? out_table_s : "O" ) + ".";
        if ( 'F' == z_p.db_c ) {
            ArrayList list = new ArrayList<>();
            z_p.split_s_v( list, out_table_s, '.' );
            z_mt_p.program_p.o_o_s = z_p.at_s( list, z_p.count_s_i( list ) - 1 ) + ".";
        }
        String out_where2_s = z_p.replace_s_s( out_where_s, "*O*.", z_mt_p.program_p.o_o_s );
        if ( z_p.e2s_b( out_table_s, "" ) ) {
            z_p.err_s = "output table name is null";
            return 1;
        }
        if ( z_p.e2s_b( in_table_s, "" ) ) {
            z_p.err_s = "input table name is null";
            return 1;
        }
        if ( z_p.e2s_b( keys_s, "" ) ) {
            z_p.err_s = "keys name is null";
            return 1;
        }
        String[] keys_ss = z_p.split_sx( keys_s, ',' );
        String[] columns_ss = z_p.split_sx( columns_s, ',' );
        if ( !z_p.e2s_b( out_where2_s, "" ) ) {
            out_cond_s = " AND (" + out_where2_s + ")";
        }
        if ( !z_p.e2s_b( in_where_s, "" ) ) {
            in_cond_s = " AND (" + in_where_s + ")";
        }
        ii_zz_l sep_n = new ii_zz_l();
        if ( !z_p.e6s_b( cmd2_s, "REPLACE_PART2", "REPLACE_PART_ADD", "REPLACE_PART_ADD2", "REPLACE_PART_CHANGE",
                "REPLACE_PART_CHANGE2" ) ) {
            String cancel_s = "UPDATE " + ( 'M' == z_p.db_c ? "" : out_table_s + " " ) + ( z_p.e3c_b( z_p.db_c, 'P', 'F' ) ? "" : "O " )
                    + " SET " + z_mt_p.z_update_s( "CANCEL", "", "" ) + ( 'M' == z_p.db_c ? " FROM " + out_table_s + " O" : "" )
                    + " WHERE" + ( z_p.e3s_b( cmd2_s, "REPLACE_ALL", "REPLACE_ALL2" ) ? " NOT" : "" ) + " EXISTS(SELECT "
                    + z_p.dot_string_s( keys_ss[0] ) + " FROM " + in_table_s + " I";
            sep_n.s = " WHERE ";
            for ( int key_i = 0; key_i < z_p.count_sx_i( keys_ss ); key_i++ ) {
                String key_s = keys_ss[key_i];
                cancel_s = cancel_s + sep_n.s + z_mt_p.program_p.o_o_s + z_p.dot_string_s( key_s ) + "=I." + z_p.dot_string_s( key_s );
                sep_n.s = " AND ";
            }
            if ( z_p.e3s_b( cmd2_s, "REPLACE_PART", "REPLACE_PART_CANCEL" ) ) {
                cancel_s = cancel_s + " AND I.Z_CANCEL<>' '";
            } else if ( z_p.e2s_b( cmd2_s, "REPLACE_ALL" ) ) {
                cancel_s = cancel_s + " AND I.Z_CANCEL=' '";
            }
            String cancel_sql_s = cancel_s + in_cond_s + ")AND " + z_mt_p.program_p.o_o_s + "Z_CANCEL=' '" + out_cond_s;
            int sql_i = z_mt_p.sql_n.sql_usr2( cancel_sql_s, usr_s );
            if ( 0 != sql_i || z_p.e2s_b( cmd2_s, "REPLACE_PART_CANCEL" ) ) {
                return sql_i;
            }
        }
        String where_s = "";
        String unused_s = "";
        sep_n.s = " FROM " + ( 'M' != z_p.db_c ? "" : out_table_s + " O," ) + in_table_s + " I WHERE ";
        for ( int key_i = 0; key_i < z_p.count_sx_i( keys_ss ); key_i++ ) {
            String key_s = keys_ss[key_i];
            where_s = where_s + sep_n.s + z_mt_p.program_p.o_o_s + z_p.dot_string_s( key_s ) + "=I." + z_p.dot_string_s( key_s );
            sep_n.s = " AND ";
        }
        String from_s = where_s + in_cond_s;
        String match_s;
        if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
            sep_n.s = " AND(";
            for ( int column_i = 0; column_i < z_p.count_sx_i( columns_ss ); column_i++ ) {
                String column_s = columns_ss[column_i];
                where_s = where_s + sep_n.s + z_mt_p.program_p.o_o_s + z_p.dot_string_s( column_s ) + "<>I." + z_p.dot_string_s( column_s )
                        + " OR " + z_mt_p.program_p.o_o_s + z_p.dot_string_s( column_s ) + " IS NULL AND I."
                        + z_p.dot_string_s( column_s ) + " IS NOT NULL OR " + z_mt_p.program_p.o_o_s + z_p.dot_string_s( column_s )
                        + " IS NOT NULL AND I." + z_p.dot_string_s( column_s ) + " IS NULL";
                sep_n.s = " OR ";
            }
            match_s = where_s + " OR " + z_mt_p.program_p.o_o_s + "Z_CANCEL<>' ')";
        } else {
            match_s = where_s + " AND " + z_mt_p.program_p.o_o_s + "Z_CANCEL<>' '";
        }
        if ( !z_p.ends_with_b( cmd2_s, "2" ) ) {
            match_s = match_s + " AND I.Z_CANCEL=' '";
        }
        String cond_s = match_s + in_cond_s + ( z_p.e5c_b( z_p.db_c, 'M', 'P', 'L', 'F' ) ? "" : ")" ) + out_cond_s;
        if ( z_p.e3s_b( cmd2_s, "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2" ) ) {
            cond_s = cond_s + " AND " + z_mt_p.program_p.o_o_s + "Z_CANCEL=' '";
        } else if ( z_p.e3s_b( cmd2_s, "REPLACE_PART_ADD", "REPLACE_PART_ADD2" ) ) {
            cond_s = cond_s + " AND " + z_mt_p.program_p.o_o_s + "Z_CANCEL<>' '";
        }
        String update_s = "UPDATE " + ( 'M' == z_p.db_c ? "" : out_table_s ) + ( z_p.e3c_b( z_p.db_c, 'P', 'F' ) ? "" : " O" ) + " SET ";
        String set_s;
        if ( z_p.e3c_b( z_p.db_c, 'M', 'P' ) ) {
            set_s = update_s + z_mt_p.z_update_s( "ADD_CHANGE", z_mt_p.program_p.o_o_s, "" );
            if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
                for ( int column_i = 0; column_i < z_p.count_sx_i( columns_ss ); column_i++ ) {
                    String column_s = columns_ss[column_i];
                    set_s = set_s + "," + z_p.dot_string_s( column_s ) + "=I." + z_p.dot_string_s( column_s );
                }
            }
        } else {
            String set2_s;
            if ( z_p.e3c_b( z_p.db_c, 'O', 'I' ) ) {
                String names_s = update_s + "(" + z_mt_p.z_update_s( "ADD_CHANGE1", z_mt_p.program_p.o_o_s, "" );
                if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
                    for ( int column_i = 0; column_i < z_p.count_sx_i( columns_ss ); column_i++ ) {
                        String column_s = columns_ss[column_i];
                        names_s = names_s + "," + z_p.dot_string_s( column_s );
                    }
                }
                String values_s = names_s + ")=(SELECT " + z_mt_p.z_update_s( "ADD_CHANGE2", z_mt_p.program_p.o_o_s, "" );
                if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
                    for ( int column_i = 0; column_i < z_p.count_sx_i( columns_ss ); column_i++ ) {
                        String column_s = columns_ss[column_i];
                        values_s = values_s + ",I." + z_p.dot_string_s( column_s );
                    }
                }
                sep_n.s = " FROM " + in_table_s + " I WHERE ";
                for ( int key_i = 0; key_i < z_p.count_sx_i( keys_ss ); key_i++ ) {
                    String key_s = keys_ss[key_i];
                    values_s = values_s + sep_n.s + z_mt_p.program_p.o_o_s + z_p.dot_string_s( key_s ) + "=I."
                            + z_p.dot_string_s( key_s );
                    sep_n.s = " AND ";
                }
                set2_s = values_s + in_cond_s + ")";
            } else {
                set2_s = update_s + z_mt_p.z_update_s( "ADD_CHANGE", z_mt_p.program_p.o_o_s, "" );
                if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
                    for ( int column_i = 0; column_i < z_p.count_sx_i( columns_ss ); column_i++ ) {
                        String column_s = columns_ss[column_i];
                        set2_s = set2_s + "," + z_p.dot_string_s( column_s ) + "=(SELECT I." + z_p.dot_string_s( column_s ) + from_s + ")";
                    }
                }
            }
            set_s = set2_s + " WHERE EXISTS(SELECT 'X' ";
        }
        String update_sql_s = set_s + cond_s;
        if ( z_p.e3c_b( z_p.db_c, 'L', 'F' ) ) {
            update_sql_s = update_sql_s + ")";
        }
        int sql_i = z_mt_p.sql_n.sql_usr2( update_sql_s, usr_s );
        if ( 0 == sql_i && !z_p.e4s_b( cmd2_s, "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2", "REPLACE_PART_CANCEL" ) ) {
            String insert_s = "INSERT INTO " + out_table_s + "(" + z_mt_p.z_insert_name_s();
            for ( int key_i = 0; key_i < z_p.count_sx_i( keys_ss ); key_i++ ) {
                insert_s = insert_s + "," + z_p.dot_string_s( keys_ss[key_i] );
            }
            if ( !z_p.e2s_b( columns_s, "" ) ) {
                for ( int column_i = 0; column_i < z_p.count_sx_i( columns_ss ); column_i++ ) {
                    insert_s = insert_s + "," + z_p.dot_string_s( columns_ss[column_i] );
                }
            }
            String select_s = insert_s + ")SELECT " + z_mt_p.z_insert_value_s();
            for ( int key_i = 0; key_i < z_p.count_sx_i( keys_ss ); key_i++ ) {
                select_s = select_s + "," + z_p.dot_string_s( keys_ss[key_i] );
            }
            if ( !z_p.e2s_b( columns_s, "" ) ) {
                for ( int column_i = 0; column_i < z_p.count_sx_i( columns_ss ); column_i++ ) {
                    select_s = select_s + "," + z_p.dot_string_s( columns_ss[column_i] );
                }
            }
            String exists_s = select_s + " FROM " + in_table_s + " I WHERE NOT EXISTS(SELECT " + z_p.dot_string_s( keys_ss[0] ) + " FROM " + out_table_s;
            String alias_s = 'P' == z_p.db_c ? "" : " O";
            sep_n.s = alias_s + " WHERE ";
            for ( int key_i = 0; key_i < z_p.count_sx_i( keys_ss ); key_i++ ) {
                String key_s = keys_ss[key_i];
                exists_s = exists_s + sep_n.s + z_mt_p.program_p.o_o_s + z_p.dot_string_s( key_s ) + "=I." + z_p.dot_string_s( key_s );
                sep_n.s = " AND ";
            }
            String insert_sql_s = exists_s + ")";
            if ( !z_p.ends_with_b( cmd2_s, "2" ) ) {
                insert_sql_s = insert_sql_s + "AND I.Z_CANCEL=' '";
            }
            String insert_sql2_s = insert_sql_s + in_cond_s;
            return z_mt_p.sql_n.sql_usr2( insert_sql2_s, usr_s );
        }
        return sql_i;
    }



    int w_set_data(String data_s){

        // set data
        z_p.t_v(z_p.SE,"w_set_data(");

        int rc = 0;

        // test
        if(
            z_p.e3s_b(z_mt_p.program_p.program_s,"INPUT","OUTPUT") &&
            z_p.e2s_b(w_kind_s,"DATA") &&
            ! z_p.e4s_b(z_mt_p.program_p.now_kind_s,"DATA","START","SQL") &&
            ! z_p.starts_with_b(z_mt_p.program_p.now_kind_s, "STOP") &&
            ! z_p.e2s_b(in_kind_s,"COLOR") &&
            z_p.e2s_b(property_s,"")
        ){

            // err not set
            z_p.err_s = "not set ["+z_mt_p.program_p.now_kind_s+(z_p.e2s_b(z_mt_p.program_p.now_kind_s,"SET")?"=":"")+"](DATA="+w_data_n.name_s+")";
            // rc set z_err
            return 9;
        }

        // set
        rc = w_data_n.set_i(data_s);

        //trace
        z_mt_p.trace_v(0, ":"+w_name_top_s+w_data_n.name_s+"=\""+w_data_n.data_s+"\"");

        // menu
        if(z_p.e2s_b(z_p.main_program_s,"IMENU") && 9 != rc){

            if(! z_p.e3s_b(w_kind_s,"WORK","KEEP")){
                // display
                z_mt_p.program_p.display_v(2,w_data_n,w_kind_s);
            }

            // save data
            if(
                z_p.e2s_b(w_kind_s,"SET") &&
                ! z_p.e2s_b(z_mt_p.program_p.now_kind_s,"SET")
            ){
                w_data_n.data_save_s = w_data_n.data_s;
            }

            // set keep
            if(
                z_p.e2s_b(w_kind_s,"KEEP") &&
                ! z_mt_p.program_p.set_keep_b(z_p.substring2_s(w_data_n.name_s,1),data_s)
            ){
                rc = 9;
            }

        }

        z_p.t_v(z_p.SE,"w_set_data)");
        return rc;

    }

    int output_clear_v(){

        // output clear
        z_p.t_v(z_p.SE,"output_clear_v(");
        z_mt_p.program_p.output_record_cnt = 0;
        z_mt_p.program_p.output_column_cnt = 0;
        z_p.clear_s_v(z_mt_p.program_p.s_sql0_a);
        z_p.t_v(z_p.SE,"output_clear_v)");
        return 0;
    }

    int output(){

        // output
        z_p.t_v(z_p.SE,"output(");

        // declare
        ii_zz_l name_p=new ii_zz_l();
        ii_zz_l data_p=new ii_zz_l();
        ii_zz_l kind_p=new ii_zz_l();
        int rc = 0;

        // column cnt
        z_mt_p.program_p.output_column_cnt = 0;

        do{

            // get name
            if(! edit_word_b(name_p,",}")){
                rc = 9;
                break;
            }

            // get data
            if(! get_data_b(data_p, kind_p, name_p.s)){
                rc = 9;
                break;
            }

            // add s_sql0
            z_p.add_s(z_mt_p.program_p.s_sql0_a,data_p.s);

            // cnt
            z_mt_p.program_p.output_column_cnt++;

            // output finish
            if('}' == edit_c){
                break;
            }

        } while(true);

        // cnt
        z_mt_p.program_p.output_record_cnt++;

        z_p.t_v(z_p.SE,"output)");
        return rc;
    }

    int write(ii_write_l write_p){
        return write(write_p,0);
    }
    int write(ii_write_l write_p,int limit_i){

        // write
        z_p.t_v(z_p.SE,"write(");

        // declare
        ii_zz_l name_p=new ii_zz_l();
        ii_zz_l data_p=new ii_zz_l();
        ii_zz_l prefix_p=new ii_zz_l();
        ii_zz_l slog_p=new ii_zz_l();
        ii_zz_l kind_p=new ii_zz_l();
        ii_zz_l prefix_s=new ii_zz_l();
        int rc = 0;

        do{

            // get name
            if(! edit_word_b(name_p,",}")){
                rc = 9;
                break;
            }

            // limit
            if(0 < limit_i){
                if('}' == edit_c){
                    break;
                }else{
                    limit_i--;
                    continue;
                }
            }

            // get data
            if(! get_data_b(data_p, kind_p, name_p.s)){
                rc = 9;
                break;
            }

            // add s_log0
            slog_p.s = slog_p.s+prefix_p.s+z_p.csv_out_s(prefix_s,data_p.s,write_p.write_file_s);
            prefix_p.s = prefix_s.s;

            // output finish
            if('}' == edit_c){
                break;
            }

        }
        while(true);

        if(! write_p.write_b(slog_p.s)){
            rc = 5;
        }

        z_p.t_v(z_p.SE,"write)");
        return rc;
    }

    boolean edit_opt_b(ii_zz_l dat_p){

        // get data dat_p
        ii_zz_l name_p=new ii_zz_l();
        ii_zz_l data_p=new ii_zz_l();
        ii_zz_l kind_p=new ii_zz_l();
        boolean rc = true;

        do{

            // get name
            if(! edit_word_b(name_p,",}")){
                rc = false;
                break;
            }

            // name
            if(z_p.e2s_b(name_p.s,"")){
                z_p.err_s = "data name is null";
                rc = false;
                break;
            }

            // get data
            if(! get_data_b(data_p, kind_p, name_p.s)){
                rc = false;
                break;
            }

            // get data
            dat_p.s = dat_p.s + data_p.s;

            // output finish
            if('}' == edit_c){
                break;
            }

        }while(true);

        return rc;
    }

    void table_found_v(String table_name_s){
        z_p.err_s = "table ("+table_name_s+") found";
        z_p.db_error_s = z_mt_p.db_n.found_s;
    }

    public int insert(String table_name_s,String column_name_s){

        z_p.t_v(z_p.SE,"insert(");

        // sql data
        String data_s = "";

        // create sql
        data_s = "INSERT INTO "+table_name_s+"("+z_mt_p.z_insert_name_s();

        // column name
        String[] column_name_x = null;
        column_name_x = z_p.split_sx(column_name_s,',');
        for(int i1 = 0; i1 < z_p.count_sx_i(column_name_x); i1++){
            data_s = data_s+","+z_p.dot_string_s(column_name_x[i1]);
        }

        // value
        data_s = data_s+")VALUES("+z_mt_p.z_insert_value_s();

        // create sql
        for(int i1 = 0; i1 < z_p.count_sx_i(column_name_x); i1++){
            if(! z_mt_p.program_p.find_name_b(z_p.trim_s(column_name_x[i1]))){
                z_p.err_s = "data name ("+z_p.trim_s(column_name_x[i1])+") not found";
                z_p.t_v(z_p.SE,"insert)1");
                return 9;
            }else{
                data_s = data_s+","+z_mt_p.sql_data_s(z_mt_p.program_p.da_find_name_data_p,"");
            }
        }

        // create sql end
        data_s = data_s + ")";

        // trace
        z_p.t_v(z_p.SE,"insert)2");

        // exec sql
        return z_mt_p.sql_n.sql_usr2(data_s,usr_s);
    }

    void ichart_iprint_v(String ichart_iprint_table_s, String real_test_s, String work_file_number_s, String data_table_s){

        //declare
        String table_s;
        int file_cnt              = 0;
        int tes_i                 = 0;
        boolean java_color_b      = false;
        String data3_s            = "";
        String data2_s            = "";
        String data1_s            = "";

        // command no edit
        z_p.sql_limit = z_mt_p.program_p.sql_limit_org;
        z_mt_p.program_p.sql_limit_org = 0;

        // parameter
        file_cnt = 4;
        int sql_i1                = 0;

        // iprint kind check
        if(z_p.e2s_b(cmd2_s,"IPRINT")){
            // parameter check get parameter
            if(z_p.e3s_b(real_test_s,"PRINT","REAL")){
                file_cnt = 1;
                data3_s = "PRINT";
            }else if(z_p.e3s_b(real_test_s,"DISPLAY","TEST")){
                file_cnt = 1;
                data3_s = real_test_s;
            }
        }

        // iprint data select
        if(file_cnt > 1){
            if(z_p.e3s_b(real_test_s,"VERSION","SETTING")){
                java_color_b = true;
                file_cnt = 0;
                data3_s = real_test_s + " " + real_test_s;
            }else if(z_p.e2s_b(real_test_s,"HELP")){
                file_cnt = 0;
            }else if(z_p.e3s_b(real_test_s,"DATA","TEST_DATA")){
                tes_i = 1;
                if(z_p.e2s_b(cmd2_s,"IPRINT")){
                    data3_s = real_test_s;
                }else{
                    data3_s = "";
                }
            }else if(! z_p.e2s_b(real_test_s, "")){
                z_p.err_s = cmd2_s + "{," + real_test_s +"}";
                rc = 5;
                sw = 0xa;
                return;
            }
        }

        // file name seat
        if(file_cnt > 0){

            // create s table
            if(z_p.e2s_b(cmd2_s,"ICHART")){

                file_cnt = 1;

                table_s = "SELECT "+
                    " " + "" + z_mt_p.db_n.cl_s + "RTRIM(SYSTEM_CHART_KEY1)" +                          // chart no.
                              z_mt_p.db_n.c_s + "CASE SYSTEM_CHART_KEY1 WHEN ' ' THEN '' ELSE '.' END" +
                              z_mt_p.db_n.c_s + "RTRIM(SYSTEM_CHART_KEY2)" +
                              z_mt_p.db_n.c_s + "CASE SYSTEM_CHART_KEY3 WHEN ' ' THEN '' ELSE '.' END" +
                              z_mt_p.db_n.c_s + "RTRIM(SYSTEM_CHART_KEY3)" +
                              z_mt_p.db_n.c_s + "'='" +
                              z_mt_p.db_n.c_s + "RTRIM(SYSTEM_CHART_CUSTOM_PROPERTIES)" +
                              z_mt_p.db_n.c_s + "CASE SYSTEM_CHART_CUSTOM_PROPERTIES WHEN ' ' THEN '' ELSE '=' END" +
                              z_mt_p.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA1)" +                 // chart data1
                              z_mt_p.db_n.c_s + "CASE SYSTEM_CHART_DATA2 WHEN ' ' THEN '' ELSE ',' END" +              // comma
                              z_mt_p.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA2)" +                 // chart data2
                              z_mt_p.db_n.c_s + "CASE SYSTEM_CHART_DATA3 WHEN ' ' THEN '' ELSE ',' END" +              // comma
                              z_mt_p.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA3)" +                 // chart data3
                              z_mt_p.db_n.c_s + "CASE SYSTEM_CHART_DATA4 WHEN ' ' THEN '' ELSE ',' END" +              // comma
                              z_mt_p.db_n.c_s + "RTRIM(SYSTEM_CHART_DATA4)" +                 // chart data4
                            z_mt_p.db_n.cr_s +
                " FROM " + z_mt_p.program_p._pmx_s("_MP_",z_p.real_test_s,z_p.inp_out_s,"ZZZZ","ZZ") + "ZZ_CHART_TABLE WHERE SYSTEM_CHART='" + ichart_iprint_table_s + "' AND Z_CANCEL=' '  ORDER BY SYSTEM_CHART_NO,SYSTEM_CHART_KEY1,CASE SYSTEM_CHART_KEY2 WHEN 'CHART_TYPE' THEN 1 ELSE 2 END,SYSTEM_CHART_KEY2,SYSTEM_CHART_KEY3";

                // create s table
            }else{
                file_cnt = 2;
                // create sql max
                table_s  = "SELECT SYSTEM_PRINT_DATA FROM " + z_mt_p.program_p._pmx_s("_MP_",z_p.real_test_s,z_p.inp_out_s,"ZZZZ","ZZ") + "ZZ_PRINT_TABLE WHERE SYSTEM_PRINT='" + ichart_iprint_table_s + "' AND Z_CANCEL=' ' ORDER BY SYSTEM_SEQ";
            }

            // create sql max exec
            if(! z_p.e2s_b(ichart_iprint_table_s,"")){
                rc = z_mt_p.sql_n.sql_sql(z_mt_p.sql_n.s_sql_a, "FILE", z_p.real_test_s, usr_s, "", table_s, z_p.get_tmp_path_s(z_p.dir_s) + z_p.job_s + z_mt_p.window_s + cmd2_s + work_file_number_s + z_p.to_i_s(file_cnt++) + ".TXT", "OT", "", "");

                // err
                if(0 != rc){
                    rc = 5;
                    sw = 0xa;
                    return;
                }

                // tes_i cnt zero
                if(0 == z_p.db_record_cnt){
                    z_p.err_s = cmd2_s + "{" + ichart_iprint_table_s + "} zero count";

                    rc = 5;
                    sw = 0xa;
                    return;
                }
            }

            // create s table
            if(z_p.e2s_b(cmd2_s,"ICHART")){

                //declare
                int seat_i                = 0;
                int wait_i                = 0;
                boolean sql_literal_b     = false;
                String sql_wk_s;

                // create sql wk
                if(1 == tes_i){
                    sql_wk_s = "SELECT            1,1,2,3,4 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+" UNION ALL SELECT 2,4,3,2,1 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+" UNION ALL SELECT 3,5,1,9,9 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+" UNION ALL SELECT 4,9,1,9,1 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+" UNION ALL SELECT 5,2,8,2,8 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+";";
                    sql_wk_s = sql_wk_s+sql_wk_s+sql_wk_s+sql_wk_s+sql_wk_s;
                }else{
                    sql_wk_s = data_table_s;
                }

                // create sql: run each ';' separated statement (the rest after the last ';' too)
                while(seat_i < z_p.length(sql_wk_s)){

                    // find statement end outside of literals
                    while(seat_i < z_p.length(sql_wk_s)){
                        if('\'' == z_p.at_s_c(sql_wk_s,seat_i)){
                            sql_literal_b = ! sql_literal_b;
                        }else if(! sql_literal_b && ';' == z_p.at_s_c(sql_wk_s,seat_i)){
                            break;
                        }
                        seat_i++;
                    }

                    // sql len 0
                    if(! z_p.e2s_b(z_p.trim_s(z_p.substring3_s(sql_wk_s, wait_i, seat_i-wait_i-1)),"") &&
                        0 != z_mt_p.sql_n.sql_sql(z_mt_p.sql_n.s_sql_a, "FILE", z_p.real_test_s, usr_s, "", z_p.substring3_s(sql_wk_s, wait_i, seat_i-wait_i), z_p.get_tmp_path_s(z_p.dir_s) + z_p.job_s + z_mt_p.window_s + cmd2_s + work_file_number_s + z_p.to_i_s(file_cnt++) + ".TXT", "OT", "", "")
                    ){
                        // err
                        rc = 5;
                        sw = 0xa;
                        break;
                    }
                    seat_i++;

                    // err
                    if(5 == rc){
                        break;
                    }

                    // wait next
                    wait_i = seat_i;
                }
                // err
                if(5 == rc){
                    return;
                }
            }else{
                // create file
                file_cnt = 3;
                if(0 == tes_i && ! z_p.e2s_b(data_table_s,"")){

                    // create sql max exec
                    if(0 != z_mt_p.sql_n.sql_sql(z_mt_p.sql_n.s_sql_a,"FILE",z_p.real_test_s,usr_s,"",data_table_s,z_p.get_tmp_path_s(z_p.dir_s)+z_p.job_s+z_mt_p.window_s+cmd2_s+work_file_number_s+"1.TXT","OT","","")){
                        // err
                        rc = 5;
                        sw = 0xa;
                        return;
                    }
                }
            }
        }

        // file name set
        for(int i1 = 1; i1 < file_cnt; i1++){
            data2_s = data2_s + (z_p.e2s_b(data2_s, "") ? "" : " ") + z_p.get_tmp_path_s(z_p.dir_s) + z_p.job_s + z_mt_p.window_s + z_p.mm_s + cmd2_s + work_file_number_s + z_p.to_i_s(i1) + ".TXT";
        }

        // run chart / print program
        rc = z_p.process("java"+('W' == z_p.os_c ? "w" : "")+" -cp "+z_p.bin_path_s+z_p.iv_s+"purejavacomm.jar"+('W' == z_p.os_c ? ";" : ":")+z_p.bin_path_s+z_p.iv_s+"jna.jar"+('W' == z_p.os_c ? ";" : ":")+z_p.bin_path_s+"IJAVA.jar "+z_p.lower_s(cmd2_s)+"_l ",data3_s+" "+data2_s,"",java_color_b);
        sw = 0xa;
    }

}

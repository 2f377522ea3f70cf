/*
 * Interprets the text commands of a program's sections against data items, files, SQL tables and
 * devices. next_cmd_i reads a command word and up to seven braced operands into cmd2_s and
 * opt1_s..opt7_s. command_v dispatches on the word, and each handler leaves its outcome in the
 * shared fields sw and rc, which act_i turns into next command, section end or an error. IF and
 * LOOP nesting lives in block_a, a stack of int frames that section() saves and replaces so that
 * sections can nest. Every assignment is two calls in order: w_set_name_b resolves a name into
 * w_data_n and w_kind_s, then w_set_data writes the value.
 */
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

    /**
     * Holders reused across SET and COMPUTE parsing: w1_s_n carries the target name of the current
     * entry, w2_s_n the value built so far, and w3_s_n the value written to the trace line.
     */
    ii_zz_l w1_s_n;
    ii_zz_l w2_s_n;
    ii_zz_l w3_s_n;
    /**
     * Receives the type character of the last value resolved by get_data_b in set_set_b; it is
     * copied into type_cx[0].
     */
    ii_zz_l w_type_c_n;
    ii_z_l z_p;
    ii_z_mt_l z_mt_p;
    /**
     * Raw command word read by next_cmd_i up to the first '{'. It is kept as typed for "bad
     * command" messages, while cmd2_s holds it upper-cased.
     */
    ii_zz_l w_cmd_s_n;
    /**
     * Last value word read by set_set_b and read(); get_data_b replaces the word held here with
     * its resolved value.
     */
    ii_zz_l w_s_n;
    /**
     * Frame states kept in slot 1 of a block_a entry. skip_b treats SKIP_NORMAL_1 and SKIP_IF_2 as
     * skipping, and CONTINUE_IF_M1 and CONTINUE_NORMAL_0 as running.
     */
    final int CONTINUE_IF_M1 = -1;
    final int CONTINUE_NORMAL_0 = 0;
    final int SKIP_NORMAL_1 = 1;
    final int SKIP_IF_2 = 2;
    final int IF_ERROR_3 = 3;
    /**
     * Reserved SET names, matched against the upper-cased target name. The index lands in sw_set,
     * so the name is not resolved as data and set_set_b runs the matching special handler instead
     * of w_set_data.
     */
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
    /**
     * Reserved SET names accepted only when program_c is 'F'; in any other program a SET of one of
     * them ends with ABORT_SET_18.
     */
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

    /**
     * Data item that the next w_set_data writes. It is set by w_set_name_b or by _DATA in
     * set_set_b; otherwise it is left from an earlier resolve.
     */
    ii_data_l w_data_n;
    ii_read_l read_n;
    /**
     * Set true whenever _COUNTER is resolved or counter_set_v writes it.
     */
    boolean sw_counter_b = true;
    /**
     * PROGRAM option letters, parsed by program_v from the characters after the mode digit. '0'
     * drops the lock clauses, and 'E', 'P' and 'N' change which row counts program() accepts and
     * which statement it builds.
     */
    boolean sw_e_program_b;
    boolean sw_p_program_b;
    boolean sw_n_program_b;
    /**
     * True when PROGRAM has a data names operand; program() then adds the data columns to INSERT
     * and UPDATE.
     */
    boolean sw_data_b = false;
    boolean sw_0_program_b;
    int counter = 1;
    int counter_len_0 = 1;
    int counter_len_m = 1;
    int counter_len_p = 1;
    int counter_len_old_0 = 1;
    int counter_len_old_m = 1;
    int counter_len_old_p = 1;
    /**
     * Cursor into edit_s. edit_word_b and edit_e_left_b start reading here and move it past what
     * they consume.
     */
    int edit = 0;
    int prog_cmd = 0;
    int sw_continue = 0;
    int sw_if_error = 0;
    int sw_jump_null = 0;
    int cnt_back_null = 0;
    ii_zz_l w_prog_edit_s_n;
    ii_zz_l w_prog_edit_org_s_n;
    /**
     * Delimiter that ended the last edit_word_b word. Loops stop when it is '}', which edit_word_b
     * appends to every operand.
     */
    char edit_c = '\0';
    /**
     * Operand text being parsed, already expanded by prog_edit1_b or set as given by edit_v.
     */
    String edit_s;
    /**
     * Kind of the item w_data_n points at: "WORK", "COMMON", "SW" or "KEEP" from w_set_name_b, or
     * the kind find_name_b reports. w_set_data uses it to decide display, save and keep.
     */
    String w_kind_s;
    /**
     * Command word upper-cased; it also selects variants inside program(), replace() and
     * ichart_iprint_v.
     */
    String cmd2_s;
    /**
     * Prefix ("#" or "%") put before the name in trace lines; every w_set_name_b call resets it.
     */
    String w_name_top_s = "";
    /**
     * Operands of the current command, trimmed. next_cmd_i sets all seven to "" first, so an
     * absent operand reads as "".
     */
    String opt1_s = "";
    String opt2_s = "";
    String opt3_s = "";
    String opt4_s = "";
    String opt5_s = "";
    String opt6_s = "";
    String opt7_s = "";
    /**
     * Parallel lists for PROGRAM. s_work_key_a holds key column names and s_key_a their SQL
     * literals at the same index; s_work_data_a and s_data_a do the same for data columns.
     */
    ArrayList<String> s_work_key_a = new ArrayList<>();
    ArrayList<String> s_work_data_a = new ArrayList<>();
    ArrayList<String> s_work_a = new ArrayList<>();
    ArrayList<String> s_key_a = new ArrayList<>();
    ArrayList<String> s_data_a = new ArrayList<>();
    ArrayList<ii_data_l> da_o_cursor_table_a = new ArrayList<>();
    /**
     * Passed to every sql_usr2 call; run_i refreshes it from z_p.inp_out_s before each command.
     */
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
        // Seeds s_work_key_a and s_work_data_a with one blank entry each. A single blank entry in
        // s_work_data_a is the shape program() reads as "no data columns".
        this.z_p.add_s(s_work_key_a, "");
        this.z_p.add_s(s_work_data_a, "");
    }


    /**
     * Reports whether the next non-blank program text opens another '{' operand. It tests a copy
     * of z_p.prog_n.i, so the shared position stays put and next_cmd_i's prog_left_b consumes the
     * brace on the next pass.
     */
    public boolean next_operand_b() {
        ii_zz_l operand_n = new ii_zz_l();
        operand_n.i = z_p.prog_n.i;
        return (z_p.e_left_b(operand_n, "{", z_p.prog_s_n.s));
    }

    // Checks whether the next non-blank text from the edit position starts with word_s;
    // the edit position moves past the word only on a match.
    public boolean edit_e_left_b(String word_s, String text_s) {
        // The first character above ' ' decides the result, so leading blanks and control
        // characters are skipped. Example: edit_s "  =5" with edit 0 and word "=" matches at pos
        // 2, and edit becomes 3. Text that is blank to its end gives false.
        for (int pos = edit; z_p.length(text_s) > pos; pos++) {
            if (' ' < z_p.at_s_c(text_s, pos)) {
                String token_s;
                // Both sides are upper-cased, so the match ignores case.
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

    /**
     * Builds "(names)VALUES(values)" for INSERT. with_name_b puts z_insert_name_s and
     * z_insert_value_s first; key columns follow, then data columns when sw_data_b is set. Names
     * and literals are read from separate lists, so each literal list must be filled in step with
     * its name list, as split_data_b does.
     */
    public String sql_insert_s(boolean with_name_b) {
        String separate_s = "";
        String sql_s;
        int i;
        sql_s = "(";
        if (with_name_b) {
            sql_s = sql_s + z_mt_p.z_insert_name_s();
            // separate_s starts empty so the first item gets no comma; it is reset before the
            // VALUES part for the same reason.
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
                sql_s = sql_s + separate_s + z_p.at_s(s_data_a, i);
                separate_s = ",";
            }
        }
        sql_s = sql_s + ")";
        return sql_s;
    }

    // The first character of select_s selects the mode: '0' reads data into variables,
    // '1' cancels or deletes, '2' and '3' insert or update.
    public int program(
            String select_s, String opt1_s, String table_s,
            String opt2_s, String where_s) {
        // First runs a SELECT on the keys and the extra condition, then chooses from the mode and
        // the row count what, if anything, to change. Returns 0 when done or skipped, 1 on an SQL
        // or row-count error (z_p.err_s), and 9 when a mode-0 result cannot be stored. The opt1_s
        // and opt2_s parameters shadow the fields; opt2_s is only tested for being empty, because
        // the key values come from s_work_key_a and s_key_a.
        String sql_s;
        String separate_s;
        String word_s;
        String cancel_s;
        int i;
        z_p.t_v(z_p.SE, "program(");
        // Extra condition: " WHERE (...) " when there is no key operand, and " AND (...) " after
        // the key equalities otherwise. Example: where_s "QTY>0" with keys gives " AND (QTY>0) ".
        if (z_p.e2s_b(where_s, "")) {
            word_s = "";
        } else {
            if (z_p.e2s_b(opt2_s, "")) {
                word_s = " WHERE";
            } else {
                word_s = " AND";
            }
            word_s = word_s + " (" + where_s + ") ";
        }
        separate_s = "";
        // Slot 3 of program_p's SQL counters holds PROGRAM's counts.
        i = 3;
        // PROGRAM keeps removed rows through the Z_CANCEL column and cancels them by UPDATE;
        // PROGRAM2 ignores that column and deletes.
        boolean cancel_b = true;
        if (z_p.e2s_b(cmd2_s, "PROGRAM2")) {
            cancel_b = false;
        }
        z_mt_p.program_p.sql_cnt_ix[i] = 0;
        sql_s = "SELECT ";
        // Mode 0 with real data names selects those columns. Otherwise the SELECT only probes for
        // rows, returning Z_CANCEL or, for PROGRAM2, a constant.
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
        // Lock clauses surround the statement unless the '0' flag was given. The key equalities
        // come only from a non-empty key operand.
        sql_s = sql_s
                + " FROM " + table_s
                + " " + (sw_0_program_b ? "" : z_mt_p.db_n.lock1_s)
                + (z_p.e2s_b(opt2_s, "") ? "" : sql_data_s(" WHERE ", " AND ", s_work_key_a, "=", s_key_a))
                + word_s;
        // Only mode 0 or the 'P' flag, and only for PROGRAM, restricts the probe to rows with
        // Z_CANCEL=' '. The expression groups as (mode not 0 and no P) or PROGRAM2.
        if ('0' != z_p.at_s_c(select_s, 0) && !sw_p_program_b || !cancel_b) {
            cancel_s = "";
        } else {
            // The filter opens the WHERE clause only when neither keys nor an extra condition were
            // given.
            if (z_p.e2s_b(opt2_s, "") && z_p.e2s_b(where_s, "")) {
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
        // The checks below read this row count from z_p.db_record_cnt.
        z_mt_p.program_p.sql_record_cnt_ix[i] = z_p.db_record_cnt;
        // Mode 0 stores the first row's columns into the data names in order; with no row, every
        // name gets "". A lone blank data name means the SELECT was only a check, so nothing is
        // stored.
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
        // With 'N' the command does nothing in two cases: mode 2 when a row exists whose first
        // value is empty, and modes 1 or 3 when no row exists or its first value is not empty.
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

        // Without 'P', more than one matching row is an error. Mode 2 without 'E' is also an error
        // when a row with an empty first value exists. Example: mode "2" finding one such row sets
        // "bad (data count) "1"" and returns 1.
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
        // Modes 1 and 3 need a row with an empty first value. When there is none, only 'E' avoids
        // the error; then mode 1, or mode 3 with 'P', returns 0 without a change.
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
        // Mode 1 cancels live rows by UPDATE for PROGRAM and deletes them for PROGRAM2.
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
        // On success slot 3 gets the affected count, replacing the record count of the SELECT
        // stored above.
        i = z_mt_p.sql_n.sql_usr2(sql_s, usr_s);
        if (0 == i) {
            z_mt_p.program_p.sql_record_cnt_ix[3] = z_p.db_affected_cnt;
        }
        return i;
    }

    /**
     * Reads the raw text of one operand up to '}' from the program text and expands it with
     * z_mt_p.edit_b into edit_s, lower-casing it first when asked. edit is reset to 0 so parsing
     * starts at the operand's first character. edit_s is set even when reading or expanding fails.
     */
    boolean prog_edit1_b(boolean lower_b) {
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

    /**
     * Same as prog_edit1_b without lower-casing, except that it first requires the '{' that opens
     * the operand and sets z_p.err_s when that is missing.
     */
    boolean prog_edit2_b() {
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


    /**
     * Reads the next word of edit_s from edit, ending at any character of end_s. A '}' is appended
     * to the text, so the last word of an operand still ends with edit_c '}', which loops rely on
     * to stop. edit and edit_c are taken from what word_b reports.
     */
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


    /**
     * Resolves word into data_n through program_p.get_data_b: a data name, a 'literal' or a
     * number. Callers read the value's type character from the second holder's c field.
     */
    boolean get_data_b(ii_zz_l data_n, ii_zz_l pos_n, String end_s) {
        return z_mt_p.program_p.get_data_b(data_n, pos_n, end_s);
    }

    /**
     * Fills name_a with the comma-separated names (line breaks removed) and value_a with the SQL
     * literal of each named item, so both lists stay index-aligned. It stops at the first unknown
     * name with z_p.err_s set, and both lists are then filled only up to that name.
     */
    boolean split_data_b(
            ArrayList<String> name_a,
            ArrayList<String> value_a,
            String name_s) {
        boolean found_b = true;
        String word_s;
        String data_s;
        z_p.t_v(z_p.SE, "split_data_b(");
        z_p.clear_s_v(name_a);
        z_p.clear_s_v(value_a);
        word_s = z_p.replace_s_s(name_s, z_p.new_line_s(), "");
        z_p.split_comma_s_v(name_a, word_s);
        for (int i = 0; i < z_p.count_s_i(name_a); i++) {
            if (!z_mt_p.program_p.find_name_b(z_p.trim_s(z_p.at_s(name_a, i)))) {
                z_p.err_s = "not found (name) \"" + z_p.at_s(name_a, i) + "\"";
                found_b = false;
                break;
            }
            data_s = z_mt_p.sql_data_s(z_mt_p.program_p.da_find_name_data_p, "");
            z_p.add_s(value_a, data_s);
        }
        return found_b;
    }


    /**
     * Joins the names through dot_string_s, with column_sep_s before the first and value_sep_s
     * between the rest. Example: ("", ",", [A,B]) gives "A,B", each name as dot_string_s returns
     * it; an empty list gives "".
     */
    String sql_data_s(String column_sep_s, String value_sep_s, ArrayList<String> key_a) {
        z_p.t_v(z_p.SE, "sql_data_s(2");
        String sql_s = "";
        for (int i = 0; i < z_p.count_s_i(key_a); i++) {
            sql_s = sql_s
                    + (0 == i ? column_sep_s : value_sep_s)
                    + z_p.dot_string_s(z_p.at_s(key_a, i));
        }
        return sql_s;
    }

    /**
     * Builds name, comp_s, value triples. Example: (" WHERE ", " AND ", [K1,K2], "=", ['1','2'])
     * gives " WHERE K1='1' AND K2='2'", with the names as dot_string_s returns them. comp_a must
     * have at least as many entries as key_a.
     */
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
		// Checks run in order and the first match wins: _COUNTER, then a known name (find_name_b),
		// then a new work item for a name starting with W or w, then names of two or more
		// characters starting with '#', '%', '!' or '@'. On success w_data_n and w_kind_s are set
		// and true is returned; anything else, including "", sets z_p.err_s and returns false.
		z_p.t_v(z_p.SE,"w_set_name_b(");

		// default
		w_name_top_s="";
		
		// check fix data name
		if(!z_p.e2s_b(name_s,"")) {
			// check "_COUNTER"
			if(z_p.e2s_b(name_s,"_COUNTER")) {
				// _COUNTER is common data 0, the item counter_set_v writes. Its kind is "WORK", so
				// w_set_data neither displays nor keeps it.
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
				// Every call with such a name appends a new item to da_work_a and points w_data_n
				// at it.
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
					// '#' names are refused in a time job ('T') unless z_p.sw_cgi is set.
					// Otherwise common_set_data_n gives the common item, and the name is written
					// to the console.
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
					// The item is looked up or added in da_sw_a under the name without its '%'.
					z_mt_p.get_name_add_b(z_p.da_sw_a,z_p.substring2_s(name_s,1)); // exclude %..
					w_data_n=z_mt_p.get_name_data_n;
					w_kind_s="SW";
					// top..
					w_name_top_s="%"; 
					z_p.t_v(z_p.SE,"w_set_name_b)6"); return true;
				}
				// '!' names are refused in a time job and in STOP.. kinds. All of them share
				// common data 1, renamed to the given name, so only the last '!' name resolved is
				// held there. w_set_data passes the value to set_keep_b.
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
				// '@' names are refused as assignment targets.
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
	/**
	 * Outcome codes a command handler leaves in sw; act_i maps each one to continue, section end
	 * or error. SKIP_LOOP_1 is also stored as a frame state, and it has the same value as
	 * SKIP_NORMAL_1.
	 */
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
	/**
	 * Index of the SET target in RESERV_SX or RESERV2_SX, or -1 for an ordinary data name.
	 */
	int sw_set;
	/**
	 * Result code that act_i reads together with sw; run_i resets it to 0 before each command.
	 */
	int rc;
	/**
	 * Outcome code of the current command, one of the constants above; run_i sets CONTINUE_17
	 * before each command.
	 */
	int sw;
	/**
	 * Message of the first soft error in a SET. sw_error holds its code (5 or 0); both go to rc
	 * and z_p.err_s when the SET ends.
	 */
	String error_s;
	String property_s;
	String set_s;
	/**
	 * Set by every exit of the SET entry loop, so the outcome reaches set_set_b's caller through
	 * sw and rc rather than through the boolean.
	 */
	boolean sw_continue_b; // continue program
	/**
	 * Becomes true after _PASSWORD64_CHECK returns "OK" and lets _PASSWORD compute a password;
	 * nothing in this class clears it.
	 */
	boolean sw_ok_password_b;
	char[] type_cx=new char[2];
	String public_link_s="";
   	String object_s="";
   	String lnk_s="";
   	String alias_s="";
	String in_kind_s;
	/**
	 * Kind and data item of the running section, saved and restored by section(); _DATA and
	 * several checks read them.
	 */
	ii_data_l in_data_n;
	// run section with the current program data
	public int section(int i) {
		// Runs section 1 or 2 of the current item, da_now_ap at now_cnt. The kind "?" matches
		// neither CLICK nor INPUT, so i picks the text.
		return section("?",z_p.at_da(z_mt_p.program_p.da_now_ap,z_mt_p.program_p.now_cnt),i);
	}
	/**
	 * option1
	 */
	String[] opt1_sx; // split comma ","
	/**
	 * Splits opt1_s at commas, turns CR and LF into blanks and trims each part. Example: "T1 ,\r\n
	 * T2" gives ["T1", "T2"].
	 */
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
		// n = 0 returns the whole text trimmed, and fewer than n commas returns "". Only the end
		// of the whole text is trimmed, so the result runs to the end of s. Example: ("a, b ,c",
		// 1) finds the comma at 1, skips the blank at 2 and returns "b ,c".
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


/**
 * Runs SET{name=value,...}. Each entry is a target name ended by '=' (assign) or by '+' (append,
 * and then "=" must follow), then value words joined by '+'. Ordinary names go through w_set_data,
 * "name@PROPERTY" changes an attribute, and reserved names run their own handler. Soft errors are
 * kept in sw_error while later entries still run; hard errors set ABORT_24 or ERR_26. With
 * sw_no_error_b, a word without '=' is an error; otherwise it is skipped.
 */
boolean set_set_b(boolean sw_no_error_b)
{
    z_p.t_v(z_p.SE,"set_set_b(");
    int  i;

    // Only the lenient call clears the flag here; every exit of the entry loop sets it again.
    if(!sw_no_error_b)
        sw_continue_b = false;

    sw_error  = 0;
    error_s   = "";

    do
    {
    // The first word is read up to '+', '=', ',' or '}'.
    if(!edit_word_b(w1_s_n,"+=,}"))
    {
       sw = ABORT_24;
       z_p.t_v(z_p.SE,"set_set_b)1");
       return false;
    }

    // Only '+' or '=' starts an entry; a name ended by ',' or '}' is handled after this block.
    if(z_p.e3c_b(edit_c,'+','='))
    {
    // steps of one "name=data" entry; w_step_i is the step the loop resumes at
    int for_name_i  = 1;
    int for_data_i  = 2;
    int for_args_i  = 3;
    int for_trace_i = 4;
    int for_end_i   = 5;
    int w_step_i    = 0;

    // Each pass runs the phases numbered at or above w_step_i: name, data start, value words,
    // trace, next entry. A continue with a new w_step_i resumes the same entry at that phase, for
    // example at for_args_i to read one more '+' word.
    NAME_DATA:
    while(true)
    {
    if(for_name_i>=w_step_i)
    {
    property_s = "";

    // A reserved name skips name resolution, so w_data_n stays as it was and the data phase
    // starts.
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
        sw = ABORT_SET_18;
        sw_continue_b = true;
        break;
    }

    int property_pos_i;

    // '@' is searched from index 1, so a leading '@' is not taken as a property. Example:
    // "W1@TYPE1" gives set_s "W1" and property_s "@TYPE1".
    if (!z_p.e2s_b(w1_s_n.s,"")
         &&
         -1!=(property_pos_i=z_p.index3c_i(w1_s_n.s,'@',1)))
    {
        property_s = z_p.substring2_s(w1_s_n.s,property_pos_i);
        set_s      = z_p.substring3_s(w1_s_n.s,0,property_pos_i);
    }
    else
    {
        set_s = w1_s_n.s;
    }

    // _DATA targets the section's own item. It is allowed in DATA and SET kinds, and in START only
    // with a property.
    if(z_p.e2s_b(set_s,"_DATA"))
    {
        if(!z_p.e3s_b(z_mt_p.program_p.now_kind_s,"DATA","SET")
            && (!z_p.e2s_b(z_mt_p.program_p.now_kind_s,"START")
             || z_p.e2s_b(property_s,""))
          )
        {
            sw = ABORT_24;sw_continue_b = true;
            break;
        }
        w_data_n = in_data_n;
        w_kind_s = z_mt_p.program_p.now_kind_s;
    }
    else
    if(!w_set_name_b(set_s))
    {
       sw = ABORT_24;sw_continue_b = true;
       break;
    }

    // In INPUT and OUTPUT programs, a DATA-kind item may be assigned plainly only from DATA,
    // START, SQL, STOP.. or COLOR sections; a property change is allowed anywhere. w_set_data
    // repeats this test.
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
        sw = ABORT_24;sw_continue_b = true;
        break;
    }
    // The target name becomes the item's stored name, which the trace and the reserved-name checks
    // below then see.
    w1_s_n.s = w_data_n.name_s;
    }

    if(for_data_i>=w_step_i)
    {
    w2_s_n.s = "";

    // "+=" starts from the item's current value and "=" starts from "". edit_left_b consumes the
    // '=' that must follow the '+'.
    if('+' == edit_c)
    {
        if(!edit_left_b("="))
        {
           sw = ABORT_24;sw_continue_b = true;
           break;
        }
        w2_s_n.s = w_data_n.data_s;
    }
    else
        w2_s_n.s = "";
    }

    if(for_args_i>=w_step_i)
    {
    // Reads one value word, ended by '+', ',' or '}'; get_data_b then replaces it with its value.
    if(!edit_word_b(w_s_n,"+,}"))
    {
       sw = ABORT_24;sw_continue_b = true;
       break;
    }

    if (!get_data_b(w_s_n, w_type_c_n, w_s_n.s))
    {
        sw = ABORT_24;
        sw_continue_b = true;
        break;
    }
    type_cx[0] = w_type_c_n.c;

    // A '+' joins this word to the value and reads another. Example: "W1=A+'x'" leaves A's value
    // in w2_s_n.s and the last word "x" in w_s_n.s.
    if('+' == edit_c)
    {
        w2_s_n.s += w_s_n.s;
        w_step_i = for_args_i;
        continue;
    }

    // From here on, reserved handlers see the earlier words in w2_s_n.s and the last word alone in
    // w_s_n.s; several of them use only the last word. The compare is exact, so names such as
    // _FIND_CHAR and _FIND_CHAR_NOT never collide.
    String modifer_s = z_p.upper_s(w1_s_n.s);
    if(z_p.e2s_b(modifer_s,"_PART"))
    {
        // _PART is accepted only in an 'F' program and only as a two-character value.
        if('F' == z_mt_p.program_c && 2==z_p.length(w_s_n.s))
        {
            w3_s_n.s = z_p.part_s = w_s_n.s;
            w_step_i = for_trace_i;
            continue;
        }
        sw = ABORT_24;sw_continue_b = true;
        break;
    }
    if(z_p.e2s_b(modifer_s,"_JOB_PART"))
    {
        // The check gets the value and the command text up to '=', such as SET{_JOB_PART=. A
        // failed check gives ERR_26.
        if(!z_mt_p.check_part_b(w_s_n.s,
                              cmd2_s
                             + "{"+z_p.upper_s(w1_s_n.s)+"="))
        {
            sw = ERR_26;sw_continue_b = true;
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
            sw = ERR_26;sw_continue_b = true;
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
            sw = ERR_26;sw_continue_b = true;
            break;
        }
        w3_s_n.s = z_mt_p.program_p.sql_permission_s  = w_s_n.s;
        w_step_i = for_trace_i;
        continue;
    }
    // Builds a root "X:\" from the first character of the value (e.g. "D" gives "D:\") and stores
    // File.getFreeSpace in bytes as text. File returns 0 for a path that names no partition, and
    // an exception also gives "0".
    if(z_p.e2s_b(modifer_s,"_DRIVE_FREE"))
    {
    w3_s_n.s = "0";
    try{
        FileSystemView.getFileSystemView();
        File drive_n = new File(z_p.substring3_s(w_s_n.s,0,1)+":"+"\\");
        w3_s_n.s = ""+drive_n.getFreeSpace();
    } catch(Exception e){
    w3_s_n.s = "0";
    }
    z_mt_p.program_p.drive_free_s = w3_s_n.s;

    w_step_i = for_trace_i;
    continue;
    }
    // Maps the system type description of the root "X:\" to FIXED, NETWORK or REMOVABLE, accepting
    // either of two spellings for each kind. Any other description, or an exception, leaves
    // "UNKNOWN".
    if(z_p.e2s_b(modifer_s,"_DRIVE_TYPE"))
    {
    w3_s_n.s = "UNKNOWN";
    try{
        FileSystemView fsv = FileSystemView.getFileSystemView();
        File drive_n = new File(z_p.substring3_s(w_s_n.s,0,1)+":"+"\\");
        if(z_p.e3s_b(fsv.getSystemTypeDescription(drive_n),"ローカル ディスク","Local Disk"))
            w3_s_n.s = "FIXED";
        else
        if(z_p.e3s_b(fsv.getSystemTypeDescription(drive_n),"ネットワーク ドライブ","Network Drive"))
            w3_s_n.s = "NETWORK";
        else
        if(z_p.e3s_b(fsv.getSystemTypeDescription(drive_n),"リムーバブル ディスク","Removable Disk"))
            w3_s_n.s = "REMOVABLE";

    } catch(Exception e){
    }
    z_mt_p.program_p.drive_type_s = w3_s_n.s;

    w_step_i = for_trace_i;
    continue;
    }
    // _WMI, _REGISTRY and _REGISTRY_WRITE only clear their results and show an error dialog; the
    // SET carries on without an error code.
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
    // Both parts are upper-cased and joined, so "_UPPER=A+'b'" gives A's value upper-cased
    // followed by "B".
    if(z_p.e2s_b(modifer_s,"_UPPER"))
    {
    w3_s_n.s = z_mt_p.program_p.upper_s = z_p.upper_s(w2_s_n.s)
                                    + z_p.upper_s(w_s_n.s);
    w_step_i = for_trace_i;
    continue;
    }
    // Encoding and decoding use the character set name stored by _URL_ENCODE_DECODE.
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
    // The given character set name is tried on a fixed non-ASCII sample. When encoding leaves the
    // sample unchanged, the name is treated as unusable: sw_error becomes 5 and the previous name
    // stays.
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
    // Unless _PASSWORD64_CHECK succeeded earlier or the job is one of two fixed job ids, the
    // password becomes "".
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
    // Gives the 1-based position in the text (the earlier words) of the first character that
    // occurs in the set (the last word), or 0 when there is none. Example: text "abc" with set
    // "xc" stops i at 2, giving "3".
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
    // Gives the 1-based position of the first character not in the set, or 0 when every character
    // is in it. Example: "aab" with set "a" gives "3".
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
    // Scans from the end. When nothing matches, i ends at -1 and the result is "0" without an
    // explicit check. Example: "abca" with set "b" gives "2".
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
    // Scans from the end for the last character outside the set; i ends at -1 (result "0") when
    // every character is in it.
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
    // Counts non-overlapping occurrences by jumping the needle's length after each hit. Example:
    // "aaaa" with "aa" counts 2; an empty text or needle counts 0.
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
    // Gives the 1-based position of the first occurrence of the last word in the earlier words
    // (index2s_i plus one), or 0 when either is empty.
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
    // Steps through the text in needle-sized chunks from the start and gives the 1-based start of
    // the first chunk that is not the needle. Example: "ababx" with "ab" stops at i = 4, giving
    // "5"; "abab" is all needle, so i = -1 and the result is "0". An empty needle, or one longer
    // than the text, gives "1"; an empty text gives "0".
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
    // Gives the 1-based position of the last occurrence, or 0 when either text is empty.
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
    // Steps back from the end in needle-sized chunks to the last chunk that is not the needle.
    // Example: "xabab" with "ab" checks i = 3 and 1, reaches -1, and i becomes 0, giving "1";
    // "abab" reaches -2, which means all needle, giving "0". An empty needle gives the last
    // character's position.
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

    // Ordinary names, properties and the remaining reserved names use the whole value: the earlier
    // words plus the last.
    w2_s_n.s += w_s_n.s;

    if(-1 == sw_set)
    {
        // For a plain assignment, a failure records the first soft error. The entry then ends
        // without another trace line, since w_set_data writes its own.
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
        // Accepts "", " ", "/", "!" or "O" unless the item's mark2 is 'N'; "" is stored as ' '.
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
             sw = ABORT_24;
             sw_continue_b = true;
             break;
        }
        // Accepts "", " " or a comparison operator; " " is stored as "".
        if(z_p.e2s_b(modifer_s,"@MARK3"))
        {
             if (!z_p.e9s_b(w2_s_n.s,"", " ", "=", "<", ">", "<=", ">=", "<>"))
             {
                 z_p.err_s = z_p.e_err_s+" (SET{..@MARK3=..})";
                 sw = ABORT_24;
                 sw_continue_b = true;
                 break;
             }
             w_data_n.mark3_s = (w3_s_n.s=(z_p.e2s_b(w2_s_n.s," ")?"":w2_s_n.s));
             w_step_i = for_trace_i;
             continue;
        }
        // Accepts "", " " or "G"; " " is stored as "".
        if(z_p.e2s_b(modifer_s,"@MARK4"))
        {
             if (!z_p.e4s_b(w2_s_n.s,"", " ", "G"))
             {
                 z_p.err_s = z_p.e_err_s+" (SET{..@MARK4=..})";
                 sw = ABORT_24;
                 sw_continue_b = true;
                 break;
             }
             w_data_n.mark4_s = (w3_s_n.s=(z_p.e2s_b(w2_s_n.s," ")?"":w2_s_n.s));
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@TYPE1"))
        {
            // An empty value is stored as " ".
            w_data_n.type1_s = (w3_s_n.s=z_p.e2s_b(w2_s_n.s,"")?" ":w2_s_n.s);
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@TYPE2"))
        {
            w3_s_n.s = z_p.e2s_b(w2_s_n.s,"")?" ":w2_s_n.s;
            // For a number type ('+' or '-'), type2 may only move within " Z" or within "CE": 'C'
            // to 'E' is accepted, while 'Z' to 'C' is refused. Other types accept any of "
            // ILRK*X".
            if(z_p.find_char_b(z_p.at_s_c(w_data_n.type1_s,0),"+-"))
            {
                if((!z_p.find_char_b(w_data_n.type2_c," Z")
                    || !z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0)," Z"))
                 &&(!z_p.find_char_b(w_data_n.type2_c,"CE")
                    || !z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0),"CE")))
                {
                    z_p.err_s = "not set (SET{..@TYPE2='"+w3_s_n.s+"')";
                    sw = ABORT_24;
                    sw_continue_b = true;
                    break;
                }
            }
            else
            if(!z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0),
                                               " ILRK*X"))
            {
                z_p.err_s = "not set (SET{..@TYPE2='"+w3_s_n.s+"')";
                sw = ABORT_24;
                sw_continue_b = true;
                break;
            }
            w_data_n.type2_c = z_p.at_s_c(w3_s_n.s,0);
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@LENGTH0"))
        {
            // Lengths 0 and 1 can be changed only on work items (names starting with W). When
            // to_int_check leaves z_p.return_b false, the SET aborts.
            if(!z_p.starts_with_b(w_data_n.name_s,"W"))
            {
                z_p.err_s = "not use (W..@LENGTH0) ("+w_data_n.name_s+"@LENGTH0"+")";
                sw = ABORT_24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length0 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = ABORT_24;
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
                sw = ABORT_24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length1 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = ABORT_24;
                sw_continue_b = true;
                break;
            }
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@LENGTH2"))
        {
            // length2 applies only to the number types '+' and '-'.
            if(!z_p.e3s_b(w_data_n.type1_s,"+","-"))
            {
                z_p.err_s ="not use (type1!='+','-') ("+w_data_n.name_s+"@LENGTH2"+")";
                sw = ABORT_24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length2 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = ABORT_24;
                sw_continue_b = true;
                break;
            }
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@COLOR"))
        {
             // The colour is applied and shown only in the IMENU main program for SET and DATA
             // items; elsewhere it is ignored without an error.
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
        // Any other property aborts the SET.
        z_p.err_s = "bad (propaty) "+"\""+property_s+"\"";
        sw  = ABORT_24; sw_continue_b = true;
        break;
    }
    // Second group of reserved names, each of which gets the whole value.
    modifer_s = z_p.upper_s(w1_s_n.s);

    if(z_p.e2s_b(modifer_s,"_AND_SPACE"))
        w3_s_n.s = z_mt_p.program_p.and_space_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_CLICK"))
    {
          w3_s_n.s = w2_s_n.s;

          // The value is queued as automatic key input; inside a CLICK section it also sets
          // sw_click_b.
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
        // A failed ?NAME? expansion is a soft error, but the partial result is still stored;
        // _EDIT_ERROR below ignores the failure.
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
        // Only "1" turns ESC on; any other value turns it off.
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
        // The value must convert to at least 1; otherwise there is a soft error and random_i keeps
        // its old value.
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
        // "1" and "2" select those modes; anything else gives 0.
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
        // Every character below ' ' (tab, CR, LF and other control codes) becomes a blank.
        // Example: "a\tb" gives "a b".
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
      // Adds "HAVING " unless the trimmed value is empty or already starts with it; that check is
      // case-sensitive.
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
        // "ALTER" switches between REAL and TEST and re-initialises, but only for one fixed job
        // id.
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
            // For the listed jobs, setup mode or ZZZZ menu permission, "REAL" is set only when
            // test_s is already REAL, and any other value sets TEST.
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
        // Trace changes only from "0" to "1" or from "1" to "0"; any other request leaves it
        // unchanged and shows "".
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
        // _JOB is allowed only in menu ('M') and file ('F') programs and aborts elsewhere; _HEAD
        // and _TITLE below are silently ignored in other programs.
        if(!z_p.e3c_b(z_mt_p.program_c,'M','F'))
        {
             z_p.err_s = "not use (not menu-job,file-job)"+" \"_JOB\"";
             sw = ABORT_24;sw_continue_b = true;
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
        // Rebuilds exe_option_s from the server and system names. Example: server "S1" and system
        // "AB" give exe_param_s + " I_S1_AB.I".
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
       // The three password settings are encoded with pwddb_s only in setup mode; otherwise the
       // result is "".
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
            // The value is padded to 64 characters before pwd64_s. Outside setup mode, or for an
            // empty value, the result is "NG". An "OK" result enables _PASSWORD.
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
           // Reached by a reserved name that has a handler in neither group.
           z_p.err_s = "program error "+"\""+z_p.upper_s(w1_s_n.s)+"\"";
           sw  = ABORT_24; sw_continue_b = true;
           break;
    }
    }

    // Writes one trace line per entry, with the prefix, name, property and the value kept in
    // w3_s_n.
    if(for_trace_i>=w_step_i)
    z_mt_p.trace_v(0,":"+w_name_top_s+w1_s_n.s+z_p.upper_s(property_s)
                           +"=\""+w3_s_n.s+"\"");

    if(for_end_i<w_step_i)
        continue;

    if('}' != edit_c)
    {
    // Another entry follows. name_keep_s lets an entry with an empty name reuse the previous
    // target without resolving it again. Example: "W1='a',+='b'" leaves W1 as "ab".
    String name_keep_s = w1_s_n.s;
    do
    {
       if(!edit_word_b(w1_s_n,"+=,}"))
       {
          sw = ABORT_24;
          z_p.t_v(z_p.SE,"set_set_b)4");
          return false;
       }
       if(z_p.e3c_b(edit_c,'+','='))
       {
           // an empty name keeps the previous one
           if(z_p.e2s_b(w1_s_n.s,""))
           {
               w1_s_n.s = name_keep_s;
               w_step_i = for_data_i;
               continue NAME_DATA;
           }
           w_step_i = for_name_i;
           continue NAME_DATA;
       }
       // Strict mode rejects a word ended by ',' or '}'; lenient mode skips such words until '}'.
       if(sw_no_error_b)
       {
           z_p.err_s = "'=' not found";
           sw = ABORT_24;
           z_p.t_v(z_p.SE,"set_set_b)5");
           return false;
       }
    } while(!z_p.e2c_b(edit_c,'}'));
    // rc carries the soft error (0 or 5), and CHECK_RC_10 lets act_i report it.
    rc  = sw_error;
    z_p.err_s = error_s;
    sw = CHECK_RC_10;
    sw_continue_b = true;
    z_p.t_v(z_p.SE,"set_set_b)6");
    return false;
    }
    rc  = sw_error;
    z_p.err_s = error_s;
    sw = CHECK_RC_10;sw_continue_b = true;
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

    // Applies the same rule to a word that ends the first entry without '+' or '='.
    if(sw_no_error_b)
    {
        z_p.err_s = "'=' not found";
        sw = ABORT_24;
        z_p.t_v(z_p.SE,"set_set_b)2");
        return false;
    }
    } while(!z_p.e2c_b(edit_c,'}'));

    rc  = sw_error;
    z_p.err_s = error_s;
    sw = CHECK_RC_10;
    sw_continue_b = true;
    z_p.t_v(z_p.SE,"set_set_b)3");
    return false;
}

    // Evaluates "name op= value" style assignments; returns 0 on success, 5 on data errors, 9 on syntax errors.
    int compute( int round_i ) {
        // round_i is 0 for COMPUTE (HALF_UP at the target's scale) and 1 for COMPUTE_CUT (round
        // down and cut the digits). Each entry is "target=left op right" or "target op= right",
        // where op is one of + - * / %, and entries are separated by ','. Decimal arithmetic uses
        // BigDecimal; 'F' targets use double.
        z_p.t_v( z_p.SE, "compute(" );
        ii_zz_l word_n = new ii_zz_l();
        ii_zz_l result_n = new ii_zz_l();
        ii_zz_l get_n = new ii_zz_l();
        BigDecimal value_d = z_p.decimal_d( 0 );
        double value_f = 0.0;
        int ret_i = 9;
        compute_l: {
            if ( edit_word_b( word_n, "+-*=/%" ) && w_set_name_b( word_n.s ) ) {
                // the mode of the command; a target that is not + - takes -1 for itself only
                int round_org_i = round_i;
                do {
                    char type_c;
                    int scale_i;
                    round_i = round_org_i;
                    if ( z_p.e3s_b( w_data_n.type1_s, "+", "-" ) ) {
                        type_c = z_p.at_s_c( w_data_n.type1_s, 0 );
                        scale_i = w_data_n.length2;
                    } else {
                        scale_i = 0;
                        round_i = -1;
                        // 'F' targets compute in double, and any other non-number type is parsed
                        // as '+'; both use scale 0 with no rounding or cut.
                        if ( z_p.e2s_b( w_data_n.type1_s, "F" ) ) {
                            type_c = z_p.at_s_c( w_data_n.type1_s, 0 );
                        } else {
                            type_c = '+';
                        }
                    }
                    // After "target=", the left operand is a word up to the operator. After
                    // "target+" the left operand is the target's current value, and "=" must
                    // follow. Example: "W1+=5" computes W1 + 5.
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
                    // In both forms edit_c now holds the operator, since edit_left_b does not
                    // change it.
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
                                // Example: at target scale 2, 2 / 3 gives 0.67 for COMPUTE
                                // (HALF_UP) and 0.66 for COMPUTE_CUT (DOWN). A zero divisor throws
                                // ArithmeticException, which is caught below as error 5.
                                value_d = value_d.divide( operand_d, scale_i,
                                        0 == round_i ? RoundingMode.HALF_UP : RoundingMode.DOWN );
                            } else if ( '%' == op_c ) {
                                // Remainder as a - b * trunc(a / b), so the sign follows the
                                // dividend: -7 % 3 gives -7 - 3 * -2 = -1.
                                value_d = value_d.subtract( operand_d.multiply( value_d.divide( operand_d, 0, RoundingMode.DOWN ) ) );
                            }
                        } catch ( Exception e ) {
                            z_p.err_s = z_p.message_s( e );
                            ret_i = 5;
                            break compute_l;
                        }
                        // COMPUTE rounds every result to the target's scale, not only divisions:
                        // 1.005 at scale 2 becomes 1.01.
                        if ( 0 == round_i ) {
                            value_d = value_d.setScale( scale_i, RoundingMode.HALF_UP );
                        }
                        result_n.s = z_p.to_d_s( value_d );
                        int dot_i;
                        // truncate the fraction to the column's scale
                        if ( 1 == round_i && -1 != ( dot_i = z_p.index2c_i( result_n.s, '.' ) ) ) {
                            // Example: "3.14159" at scale 2 has its point at index 1, so the cut
                            // moves to 4 and gives "3.14"; at scale 0 the cut is at the point,
                            // giving "3".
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
                    // Reads the next target. An empty word keeps the same target; a name that does
                    // not resolve, or bad text, ends with 9.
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
        // reader_n.read() gives 0 for a record and 1 at the end of the file; 1 is passed on and
        // any other code becomes 5. The record is split by csv_in_v, with the file name passed
        // along. Names are then taken from edit_s: the first skip_i words are passed over, an
        // empty name skips a column, and columns beyond the record give "".
        z_p.t_v( z_p.SE, "read(" );
        int column_i = 0;
        int ret_i;
        if ( 0 != ( ret_i = reader_n.read() ) ) {
            if ( 1 == ret_i ) {
                return 1;
            }
            return 5;
        }
        ii_zz_l data_n = new ii_zz_l();
        ArrayList<String> csv_list = new ArrayList<>();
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
                    // Example: names "F,A,,B" with skip 1 and record "1,2,3" set A=1 and B=3.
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
        // Statements differ by the dialect letter z_p.db_c. o_o_s qualifies output columns: the
        // table name for 'P', the last dotted part of the name for 'F' (e.g. "DB.S.T" gives "T."),
        // and the alias "O." otherwise.
        z_p.t_v( z_p.SE, "replace(" );
        String out_cond_s = "";
        String in_cond_s = "";
        z_mt_p.program_p.o_o_s = ( 'P' == z_p.db_c ? out_table_s : "O" ) + ".";
        if ( 'F' == z_p.db_c ) {
            ArrayList<String> list = new ArrayList<>();
            z_p.split_s_v( list, out_table_s, '.' );
            z_mt_p.program_p.o_o_s = z_p.at_s( list, z_p.count_s_i( list ) - 1 ) + ".";
        }
        // "*O*." in the output condition becomes that qualifier. Example: "*O*.QTY>0" becomes
        // "O.QTY>0".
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
        // keys_sx[0] serves as the select column of the EXISTS tests built below.
        String[] keys_sx = z_p.split_sx( keys_s, ',' );
        String[] columns_sx = z_p.split_sx( columns_s, ',' );
        if ( !z_p.e2s_b( out_where2_s, "" ) ) {
            out_cond_s = " AND (" + out_where2_s + ")";
        }
        if ( !z_p.e2s_b( in_where_s, "" ) ) {
            in_cond_s = " AND (" + in_where_s + ")";
        }
        ii_zz_l sep_n = new ii_zz_l();
        // Step 1 runs for REPLACE_ALL, REPLACE_ALL2, REPLACE_PART and REPLACE_PART_CANCEL and
        // cancels live output rows. The ALL forms cancel rows with no matching input row
        // (REPLACE_ALL counts only live input rows); the PART forms cancel rows whose input match
        // is itself cancelled. Example, key K and REPLACE_ALL: ...WHERE NOT EXISTS(SELECT K FROM
        // in I WHERE O.K=I.K AND I.Z_CANCEL=' ')AND O.Z_CANCEL=' '.
        if ( !z_p.e6s_b( cmd2_s, "REPLACE_PART2", "REPLACE_PART_ADD", "REPLACE_PART_ADD2", "REPLACE_PART_CHANGE",
                "REPLACE_PART_CHANGE2" ) ) {
            String cancel_s = "UPDATE " + ( 'M' == z_p.db_c ? "" : out_table_s + " " ) + ( z_p.e3c_b( z_p.db_c, 'P', 'F' ) ? "" : "O " )
                    + " SET " + z_mt_p.z_update_s( "CANCEL", "", "" ) + ( 'M' == z_p.db_c ? " FROM " + out_table_s + " O" : "" )
                    + " WHERE" + ( z_p.e3s_b( cmd2_s, "REPLACE_ALL", "REPLACE_ALL2" ) ? " NOT" : "" ) + " EXISTS(SELECT "
                    + z_p.dot_string_s( keys_sx[0] ) + " FROM " + in_table_s + " I";
            sep_n.s = " WHERE ";
            for ( int key_i = 0; key_i < z_p.count_sx_i( keys_sx ); key_i++ ) {
                String key_s = keys_sx[key_i];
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
            // An SQL error, or REPLACE_PART_CANCEL, ends the command here.
            if ( 0 != sql_i || z_p.e2s_b( cmd2_s, "REPLACE_PART_CANCEL" ) ) {
                return sql_i;
            }
        }
        String where_s = "";
        // Joins output and input on all keys. 'M' names both tables in the FROM; the others name
        // only the input table.
        sep_n.s = " FROM " + ( 'M' != z_p.db_c ? "" : out_table_s + " O," ) + in_table_s + " I WHERE ";
        for ( int key_i = 0; key_i < z_p.count_sx_i( keys_sx ); key_i++ ) {
            String key_s = keys_sx[key_i];
            where_s = where_s + sep_n.s + z_mt_p.program_p.o_o_s + z_p.dot_string_s( key_s ) + "=I." + z_p.dot_string_s( key_s );
            sep_n.s = " AND ";
        }
        String from_s = where_s + in_cond_s;
        String match_s;
        // With columns, a joined row is updated when any column differs (exactly one side NULL
        // counts as a difference) or when the output row is cancelled. Without columns, only
        // cancelled output rows qualify.
        if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
            sep_n.s = " AND(";
            for ( int column_i = 0; column_i < z_p.count_sx_i( columns_sx ); column_i++ ) {
                String column_s = columns_sx[column_i];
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
        // Commands not ending in "2" use only live input rows.
        if ( !z_p.ends_with_b( cmd2_s, "2" ) ) {
            match_s = match_s + " AND I.Z_CANCEL=' '";
        }
        // For dialects other than M, P, L and F, the ')' closes the EXISTS before the output
        // condition; for L and F it is added after the output condition.
        String cond_s = match_s + in_cond_s + ( z_p.e5c_b( z_p.db_c, 'M', 'P', 'L', 'F' ) ? "" : ")" ) + out_cond_s;
        // CHANGE forms touch only live output rows and ADD forms only cancelled ones.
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
                for ( int column_i = 0; column_i < z_p.count_sx_i( columns_sx ); column_i++ ) {
                    String column_s = columns_sx[column_i];
                    set_s = set_s + "," + z_p.dot_string_s( column_s ) + "=I." + z_p.dot_string_s( column_s );
                }
            }
        } else {
            String set2_s;
            if ( z_p.e3c_b( z_p.db_c, 'O', 'I' ) ) {
                String names_s = update_s + "(" + z_mt_p.z_update_s( "ADD_CHANGE1", z_mt_p.program_p.o_o_s, "" );
                if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
                    for ( int column_i = 0; column_i < z_p.count_sx_i( columns_sx ); column_i++ ) {
                        String column_s = columns_sx[column_i];
                        names_s = names_s + "," + z_p.dot_string_s( column_s );
                    }
                }
                String values_s = names_s + ")=(SELECT " + z_mt_p.z_update_s( "ADD_CHANGE2", z_mt_p.program_p.o_o_s, "" );
                if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
                    for ( int column_i = 0; column_i < z_p.count_sx_i( columns_sx ); column_i++ ) {
                        String column_s = columns_sx[column_i];
                        values_s = values_s + ",I." + z_p.dot_string_s( column_s );
                    }
                }
                sep_n.s = " FROM " + in_table_s + " I WHERE ";
                for ( int key_i = 0; key_i < z_p.count_sx_i( keys_sx ); key_i++ ) {
                    String key_s = keys_sx[key_i];
                    values_s = values_s + sep_n.s + z_mt_p.program_p.o_o_s + z_p.dot_string_s( key_s ) + "=I."
                            + z_p.dot_string_s( key_s );
                    sep_n.s = " AND ";
                }
                set2_s = values_s + in_cond_s + ")";
            } else {
                set2_s = update_s + z_mt_p.z_update_s( "ADD_CHANGE", z_mt_p.program_p.o_o_s, "" );
                if ( !z_p.e2s_b( z_p.trim_s( columns_s ), "" ) ) {
                    for ( int column_i = 0; column_i < z_p.count_sx_i( columns_sx ); column_i++ ) {
                        String column_s = columns_sx[column_i];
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
        // Step 3 inserts input rows whose keys are absent from the output, except for the CHANGE
        // forms. The insert lists the z columns, then the keys, then the columns.
        if ( 0 == sql_i && !z_p.e4s_b( cmd2_s, "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2", "REPLACE_PART_CANCEL" ) ) {
            String insert_s = "INSERT INTO " + out_table_s + "(" + z_mt_p.z_insert_name_s();
            for ( int key_i = 0; key_i < z_p.count_sx_i( keys_sx ); key_i++ ) {
                insert_s = insert_s + "," + z_p.dot_string_s( keys_sx[key_i] );
            }
            if ( !z_p.e2s_b( columns_s, "" ) ) {
                for ( int column_i = 0; column_i < z_p.count_sx_i( columns_sx ); column_i++ ) {
                    insert_s = insert_s + "," + z_p.dot_string_s( columns_sx[column_i] );
                }
            }
            String select_s = insert_s + ")SELECT " + z_mt_p.z_insert_value_s();
            for ( int key_i = 0; key_i < z_p.count_sx_i( keys_sx ); key_i++ ) {
                select_s = select_s + "," + z_p.dot_string_s( keys_sx[key_i] );
            }
            if ( !z_p.e2s_b( columns_s, "" ) ) {
                for ( int column_i = 0; column_i < z_p.count_sx_i( columns_sx ); column_i++ ) {
                    select_s = select_s + "," + z_p.dot_string_s( columns_sx[column_i] );
                }
            }
            String exists_s = select_s + " FROM " + in_table_s + " I WHERE NOT EXISTS(SELECT " + z_p.dot_string_s( keys_sx[0] ) + " FROM " + out_table_s;
            String alias_s = 'P' == z_p.db_c ? "" : " O";
            // 'P' writes no alias, so there the qualifier is the table name itself.
            sep_n.s = alias_s + " WHERE ";
            for ( int key_i = 0; key_i < z_p.count_sx_i( keys_sx ); key_i++ ) {
                String key_s = keys_sx[key_i];
                exists_s = exists_s + sep_n.s + z_mt_p.program_p.o_o_s + z_p.dot_string_s( key_s ) + "=I." + z_p.dot_string_s( key_s );
                sep_n.s = " AND ";
            }
            String insert_sql_s = exists_s + ")";
            if ( !z_p.ends_with_b( cmd2_s, "2" ) ) {
                // As in the update, commands not ending in "2" insert only live input rows.
                insert_sql_s = insert_sql_s + "AND I.Z_CANCEL=' '";
            }
            String insert_sql2_s = insert_sql_s + in_cond_s;
            return z_mt_p.sql_n.sql_usr2( insert_sql2_s, usr_s );
        }
        return sql_i;
    }



    /**
     * Writes data_s into w_data_n, which w_set_name_b must have set, and returns set_i's code or
     * 9. In IMENU it also displays the item, copies the new value of a SET item written from
     * another kind into data_save_s, and passes "!" items to set_keep_b.
     */
    int w_set_data(String data_s){

        // set data
        z_p.t_v(z_p.SE,"w_set_data(");

        // This local rc shadows the field, so the command's rc is not touched. The test below is
        // the same INPUT/OUTPUT rule set_set_b applies: a plain DATA item is written only from
        // DATA, START, SQL, STOP.. or COLOR sections.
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

            // WORK and KEEP items are not shown on screen.
            if(! z_p.e3s_b(w_kind_s,"WORK","KEEP")){
                // display
                z_mt_p.program_p.display_v(2,w_data_n,w_kind_s);
            }

            // save data
            if(
                z_p.e2s_b(w_kind_s,"SET") &&
                ! z_p.e2s_b(z_mt_p.program_p.now_kind_s,"SET")
            ){
                // A SET item written outside a SET section keeps a copy of its new value in
                // data_save_s.
                w_data_n.data_save_s = w_data_n.data_s;
            }

            // set keep
            if(
                z_p.e2s_b(w_kind_s,"KEEP") &&
                ! z_mt_p.program_p.set_keep_b(z_p.substring2_s(w_data_n.name_s,1),data_s)
            ){
                // The keep name drops the leading '!'; a failed keep turns the result into 9.
                rc = 9;
            }

        }

        z_p.t_v(z_p.SE,"w_set_data)");
        return rc;

    }

    /**
     * Empties the output buffer before a new set of OUTPUT records; always returns 0.
     */
    int output_clear_i(){

        // output clear
        z_p.t_v(z_p.SE,"output_clear_i(");
        z_mt_p.program_p.output_record_cnt = 0;
        z_mt_p.program_p.output_column_cnt = 0;
        z_p.clear_s_v(z_mt_p.program_p.s_sql0_a);
        z_p.t_v(z_p.SE,"output_clear_i)");
        return 0;
    }

    /**
     * Appends one record: each listed value goes to s_sql0_a, which holds all records one after
     * another, and output_column_cnt counts this record's values.
     */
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
    /**
     * Writes one record of values to write_p. The first limit_i words (the file name for WRITE)
     * are passed over. csv_out_s formats each value for the file and sets the separator in sep_p,
     * which goes before every later value. There is one write_b call per record, and a failed
     * write gives 5. WRITE{file} alone writes an empty record.
     */
    int write(ii_write_l write_p,int limit_i){

        // write
        z_p.t_v(z_p.SE,"write(");

        // declare
        ii_zz_l name_p=new ii_zz_l();
        ii_zz_l data_p=new ii_zz_l();
        ii_zz_l prefix_p=new ii_zz_l();
        ii_zz_l slog_p=new ii_zz_l();
        ii_zz_l kind_p=new ii_zz_l();
        ii_zz_l sep_p=new ii_zz_l();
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
            slog_p.s = slog_p.s+prefix_p.s+z_p.csv_out_s(sep_p,data_p.s,write_p.write_file_s);
            prefix_p.s = sep_p.s;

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

    /**
     * Appends the values of a comma list to dat_p with no separator; callers clear dat_p first. An
     * empty name is an error, as in "A,,B".
     */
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

    /**
     * Sets the "table found" message and the database's matching error text.
     */
    void table_found_v(String table_name_s){
        z_p.err_s = "table ("+table_name_s+") found";
        z_p.db_error_s = z_mt_p.db_n.found_s;
    }

    /**
     * Builds INSERT INTO table(z names, columns)VALUES(z values, literals). Each column name is
     * also looked up, trimmed, as a data name whose value becomes the literal. Example: columns
     * "A,B" give ...,A,B)VALUES(...,<A's literal>,<B's literal>). An unknown name returns 9
     * without running SQL.
     */
    public int insert(String table_name_s,String column_name_s){

        z_p.t_v(z_p.SE,"insert(");

        // sql data
        String data_s = "";

        // create sql
        data_s = "INSERT INTO "+table_name_s+"("+z_mt_p.z_insert_name_s();

        // column name
        String[] column_name_sx = null;
        column_name_sx = z_p.split_sx(column_name_s,',');
        for(int i1 = 0; i1 < z_p.count_sx_i(column_name_sx); i1++){
            data_s = data_s+","+z_p.dot_string_s(column_name_sx[i1]);
        }

        // value
        data_s = data_s+")VALUES("+z_mt_p.z_insert_value_s();

        // create sql
        for(int i1 = 0; i1 < z_p.count_sx_i(column_name_sx); i1++){
            if(! z_mt_p.program_p.find_name_b(z_p.trim_s(column_name_sx[i1]))){
                z_p.err_s = "data name ("+z_p.trim_s(column_name_sx[i1])+") not found";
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

    /**
     * Prepares files for the IPRINT and ICHART helper programs and starts one as a separate Java
     * process. real_test_s picks the mode: PRINT/REAL or DISPLAY/TEST for IPRINT, VERSION/SETTING
     * (no files, wait), HELP (no files), DATA/TEST_DATA (sample chart data), or "" for normal; any
     * other value is error 5.
     */
    void ichart_iprint_v(String ichart_iprint_table_s, String real_test_s, String work_file_number_s, String data_table_s){

        //declare
        String table_s;
        // file_cnt is set to 4 below only to mean "mode not chosen yet" for the check. PRINT and
        // DISPLAY set 1 to pass it, VERSION, SETTING and HELP set 0 (no files), and ICHART and
        // IPRINT later set the real file numbers.
        int file_cnt              = 0;
        int tes_i                 = 0;
        boolean wait_b            = false;
        String mode_s             = "";
        String files_s            = "";

        // command no edit
        z_p.sql_limit = z_mt_p.program_p.sql_limit_org;
        // The program's SQL limit moves into z_p for the queries here and is cleared in the
        // program, so it applies to this command only.
        z_mt_p.program_p.sql_limit_org = 0;

        // parameter
        file_cnt = 4;

        // iprint kind check
        if(z_p.e2s_b(cmd2_s,"IPRINT")){
            // parameter check get parameter
            if(z_p.e3s_b(real_test_s,"PRINT","REAL")){
                file_cnt = 1;
                mode_s = "PRINT";
            }else if(z_p.e3s_b(real_test_s,"DISPLAY","TEST")){
                file_cnt = 1;
                mode_s = real_test_s;
            }
        }

        // iprint data select
        if(file_cnt > 1){
            if(z_p.e3s_b(real_test_s,"VERSION","SETTING")){
                wait_b = true;
                file_cnt = 0;
                mode_s = real_test_s + " " + real_test_s;
            }else if(z_p.e2s_b(real_test_s,"HELP")){
                file_cnt = 0;
            }else if(z_p.e3s_b(real_test_s,"DATA","TEST_DATA")){
                tes_i = 1;
                if(z_p.e2s_b(cmd2_s,"IPRINT")){
                    mode_s = real_test_s;
                }else{
                    mode_s = "";
                }
            }else if(! z_p.e2s_b(real_test_s, "")){
                z_p.err_s = cmd2_s + "{," + real_test_s +"}";
                z_p.sql_limit = 0;
                rc = 5;
                sw = CHECK_RC_10;
                return;
            }
        }

        // file name seat
        if(file_cnt > 0){

            // create s table
            if(z_p.e2s_b(cmd2_s,"ICHART")){

                // ICHART writes the chart definition to file 1, then each data statement to the
                // next number.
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
                // IPRINT writes the print definition to file 2 and the data query to file 1.
                file_cnt = 2;
                // create sql max
                table_s  = "SELECT SYSTEM_PRINT_DATA FROM " + z_mt_p.program_p._pmx_s("_MP_",z_p.real_test_s,z_p.inp_out_s,"ZZZZ","ZZ") + "ZZ_PRINT_TABLE WHERE SYSTEM_PRINT='" + ichart_iprint_table_s + "' AND Z_CANCEL=' ' ORDER BY SYSTEM_SEQ";
            }

            // create sql max exec
            if(! z_p.e2s_b(ichart_iprint_table_s,"")){
                // The file name is the temp path, job, window, command, work number, file number
                // and ".TXT"; file_cnt++ uses the current number and then moves on.
                rc = z_mt_p.sql_n.sql_sql(z_mt_p.sql_n.s_sql_a, "FILE", z_p.real_test_s, usr_s, "", table_s, z_p.get_tmp_path_s(z_p.dir_s) + z_p.job_s + z_mt_p.window_s + cmd2_s + work_file_number_s + z_p.to_i_s(file_cnt++) + ".TXT", "OT", "", "");

                // err
                if(0 != rc){
                    rc = 5;
                    sw = CHECK_RC_10;
                    return;
                }

                // tes_i cnt zero
                if(0 == z_p.db_record_cnt){
                    // An empty definition is an error; the check runs only when a table name was
                    // given.
                    z_p.err_s = cmd2_s + "{" + ichart_iprint_table_s + "} zero count";

                    rc = 5;
                    sw = CHECK_RC_10;
                    return;
                }
            }

            // create s table
            if(z_p.e2s_b(cmd2_s,"ICHART")){

                //declare
                int pos_i                 = 0;
                int start_i               = 0;
                boolean sql_literal_b     = false;
                String sql_wk_s;

                // create sql wk
                if(1 == tes_i){
                    // The test data is a fixed five-row query, repeated five times, each copy
                    // ending with ';'.
                    sql_wk_s = "SELECT            1,1,2,3,4 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+" UNION ALL SELECT 2,4,3,2,1 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+" UNION ALL SELECT 3,5,1,9,9 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+" UNION ALL SELECT 4,9,1,9,1 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+" UNION ALL SELECT 5,2,8,2,8 "+z_p.replace_s_s(z_mt_p.db_n.from_dual_s,"*",z_p.system_s+z_p.substring3_s(z_p.real_test_s, 0, 1))+";";
                    sql_wk_s = sql_wk_s+sql_wk_s+sql_wk_s+sql_wk_s+sql_wk_s;
                }else{
                    sql_wk_s = data_table_s;
                }

                // create sql: run each ';' separated statement (the rest after the last ';' too)
                while(pos_i < z_p.length(sql_wk_s)){

                    // find statement end outside of literals
                    while(pos_i < z_p.length(sql_wk_s)){
                        // A quote toggles literal mode, so a ';' inside '...' does not end the
                        // statement. Blank statements, such as the text after the final ';', are
                        // skipped and take no file number.
                        if('\'' == z_p.at_s_c(sql_wk_s,pos_i)){
                            sql_literal_b = ! sql_literal_b;
                        }else if(! sql_literal_b && ';' == z_p.at_s_c(sql_wk_s,pos_i)){
                            break;
                        }
                        pos_i++;
                    }

                    // sql len 0
                    if(! z_p.e2s_b(z_p.trim_s(z_p.substring3_s(sql_wk_s, start_i, pos_i-start_i-1)),"") &&
                        0 != z_mt_p.sql_n.sql_sql(z_mt_p.sql_n.s_sql_a, "FILE", z_p.real_test_s, usr_s, "", z_p.substring3_s(sql_wk_s, start_i, pos_i-start_i), z_p.get_tmp_path_s(z_p.dir_s) + z_p.job_s + z_mt_p.window_s + cmd2_s + work_file_number_s + z_p.to_i_s(file_cnt++) + ".TXT", "OT", "", "")
                    ){
                        // err
                        rc = 5;
                        sw = CHECK_RC_10;
                        break;
                    }
                    pos_i++;

                    // err
                    if(5 == rc){
                        break;
                    }

                    // next start
                    start_i = pos_i;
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
                        sw = CHECK_RC_10;
                        return;
                    }
                }
            }
        }

        // file name set
        for(int i1 = 1; i1 < file_cnt; i1++){
            // The helper receives files 1 to file_cnt - 1, separated by blanks. Example: ICHART
            // with a definition and two data statements ends with file_cnt 4 and passes files 1, 2
            // and 3.
            files_s = files_s + (z_p.e2s_b(files_s, "") ? "" : " ") + z_p.get_tmp_path_s(z_p.dir_s) + z_p.job_s + z_mt_p.window_s + cmd2_s + work_file_number_s + z_p.to_i_s(i1) + ".TXT";
        }

        // the limit was for the SQL above (each one ends it), and none may have run
        z_p.sql_limit = 0;

        // run chart / print program
        rc = z_p.process("java"+('W' == z_p.os_c ? "w" : "")+" -cp "+z_p.bin_path_s+z_p.iv_s+"purejavacomm.jar"+('W' == z_p.os_c ? ";" : ":")+z_p.bin_path_s+z_p.iv_s+"jna.jar"+('W' == z_p.os_c ? ";" : ":")+z_p.bin_path_s+"IJAVA.jar "+z_p.lower_s(cmd2_s)+"_l ",mode_s+" "+files_s,"",wait_b);
        // rc holds the result of the helper started just above: class lower(cmd2_s) + "_l" from
        // the jars in bin_path_s. 'W' systems use javaw and ';', others java and ':'. Only VERSION
        // and SETTING wait for it. A non-zero result becomes an error through CHECK_RC_10.
        sw = CHECK_RC_10;
    }

    /*
     * command dispatcher
     *
     * section(kind, data, i) runs a section text command by command:
     *   WORD{operand}{operand}...   (a '*' where a command is expected comments out the line)
     * Every operand is read raw up to '}' (a '}' inside '...' does not end it) and expanded
     * with ?NAME? (z_mt_p.edit_b) into opt1_s..opt7_s. In an operand, a value is a data name,
     * a 'literal' or a number (ii_program_l.get_data_b); lists are separated by ','.
     * The command list is in README.md (Commands).
     * Result: 0 = ok; 5 = soft error (z_mt_p.sw_err=5, z_p.err_s, shown on the message line);
     * 9 = fatal (z_mt_p.sw_err=9).
     * State left for ii_program_l (README.md): z_p.sw_program -2 + program_p.call_s
     * (CALL), n >= 0 (RETURN), program_p.now_cnt / skip_cnt (JUMP).
     */
    final int BLOCK_IF_I = 'I';
    final int BLOCK_LOOP_I = 'L';
    /**
     * At most seven operands; next_cmd_i rejects an eighth.
     */
    final int OPT_MAX_I = 7;
    // open IF/LOOP blocks of the running section: {kind, state, loop start, counter, max, outer counter}
    ArrayList<int[]> block_a = new ArrayList<>();
    /**
     * Number of operands read for the current command.
     */
    int opt_cnt = 0;
    /**
     * First 40 characters of the command text while it is read, then a short form such as
     * SET{..}{..}..; used in trace and error messages.
     */
    String section_cmd_s = "";
    // record readers kept between runs of a command (DIR, XML, JSON), one per command and operands
    // (dropped at its end), and the serial port
    ArrayList<String> s_dir_key_a = new ArrayList<>();
    ArrayList<ii_dir_l> dir_a = new ArrayList<>();
    ArrayList<String> s_xml_json_key_a = new ArrayList<>();
    ArrayList<ii_xml_json_l> xml_json_a = new ArrayList<>();
    ii_xml_json_l xml_json_n = null;
    boolean xml_json_end_b = false;
    ii_serialport_l serialport_n = null;

    /**
     * Picks the text: click_s for CLICK, input_s for INPUT, otherwise section 2 or section 1 by i.
     * A null item or blank text returns 0 at once.
     */
    public int section(String kind_s, ii_data_l data_n, int i) {
        z_p.t_v(z_p.SE, "section(");
        if (null == data_n) {
            return 0;
        }
        String text_s;
        if (z_p.e2s_b(kind_s, "CLICK")) {
            text_s = data_n.click_s;
        } else if (z_p.e2s_b(kind_s, "INPUT")) {
            text_s = data_n.input_s;
        } else {
            text_s = 2 == i ? data_n.section2_s : data_n.section1_s;
        }
        if (null == text_s || z_p.e2s_b(z_p.trim_s(text_s), "")) {
            return 0;
        }
        // keep the state of a section that is running (a section started from a section)
        String save_kind_s = in_kind_s;
        ii_data_l save_data_n = in_data_n;
        String save_prog_s = z_p.prog_s_n.s;
        int save_prog_i = z_p.prog_n.i;
        // The program text and position in z_p are shared with the parsers. They are saved with
        // the kind, item and block stack and restored after run_i returns, whatever its result. A
        // new block stack keeps IF and LOOP blocks inside one section.
        ArrayList<int[]> save_block_a = block_a;
        in_kind_s = kind_s;
        in_data_n = data_n;
        z_p.prog_s_n.s = text_s;
        z_p.prog_n.i = 0;
        block_a = new ArrayList<>();
        int rc_i = run_i();
        in_kind_s = save_kind_s;
        in_data_n = save_data_n;
        z_p.prog_s_n.s = save_prog_s;
        z_p.prog_n.i = save_prog_i;
        block_a = save_block_a;
        z_p.t_v(z_p.SE, "section)");
        return rc_i;
    }

    // runs the commands of z_p.prog_s_n.s from z_p.prog_n.i
    int run_i() {
        // Runs until the end of the text, an error, or a command that ends the section; returns 0
        // or the error code.
        int next_i;
        while (true) {
            // Operands are expanded only when not skipping, so ?NAME? in skipped code is never
            // evaluated.
            next_i = next_cmd_i(!skip_b());
            if (1 == next_i) {
                break;
            }
            if (0 != next_i) {
                sw = ABORT_24;
                return act_i();
            }
            // While skipping, commands only update the block stack.
            if (skip_b()) {
                skip_block_v();
                continue;
            }
            z_mt_p.trace_v(0, "*" + section_cmd_s);
            sw = CONTINUE_17;
            rc = 0;
            usr_s = z_p.inp_out_s;
            command_v();
            // act_i returning 1 means the section ended on purpose (EXIT, CALL, RETURN or JUMP),
            // which counts as success here.
            if (0 != (next_i = act_i())) {
                return 1 == next_i ? 0 : next_i;
            }
        }
        // Blocks still open at the end are an error that names the closing command of the
        // innermost one.
        if (0 < block_a.size()) {
            z_p.err_s = "not found \"" + (BLOCK_IF_I == block_a.get(block_a.size() - 1)[0] ? "END_IF" : "END_LOOP") + "{}\"";
            section_cmd_s = "";
            sw = ABORT_24;
            return act_i();
        }
        return 0;
    }

    // reads the next command into cmd2_s and its operands into opt1_s..opt7_s;
    // 0 = read, 1 = end of the text, 9 = syntax error (z_p.err_s)
    int next_cmd_i(boolean edit_b) {
        // Whitespace (any character up to ' ') and lines starting with '*' are passed over;
        // z_p.prog_n.i is left at the command, or at the end of the text.
        String text_s = z_p.prog_s_n.s;
        int pos_i = z_p.prog_n.i;
        while (pos_i < z_p.length(text_s)) {
            if (' ' >= z_p.at_s_c(text_s, pos_i)) {
                pos_i++;
            } else if ('*' == z_p.at_s_c(text_s, pos_i)) {
                while (pos_i < z_p.length(text_s) && '\n' != z_p.at_s_c(text_s, pos_i)) {
                    pos_i++;
                }
            } else {
                break;
            }
        }
        z_p.prog_n.i = pos_i;
        if (pos_i >= z_p.length(text_s)) {
            return 1;
        }
        cmd2_s = "";
        section_cmd_s = z_p.substring3_s(text_s, pos_i, 40);
        // The command word must be non-empty and contain no blank, tab, CR, LF or '}'.
        if (!z_p.prog_word_b(w_cmd_s_n, "{")
                || z_p.e2s_b(w_cmd_s_n.s, "")
                || -1 != z_p.index3sc_i(w_cmd_s_n.s, " \t\r\n}", 0)) {
            z_p.err_s = "not found \"{\" or bad command \"" + w_cmd_s_n.s + "\"";
            return 9;
        }
        cmd2_s = z_p.upper_s(w_cmd_s_n.s);
        opt1_s = opt2_s = opt3_s = opt4_s = opt5_s = opt6_s = opt7_s = "";
        opt_cnt = 0;
        do {
            // The first '{' is consumed with the command word; later ones are checked here.
            if (0 < opt_cnt && !z_p.prog_left_b("{")) {
                z_p.err_s = "not found \"{\" (" + cmd2_s + ")";
                return 9;
            }
            if (OPT_MAX_I <= opt_cnt) {
                z_p.err_s = "over (" + OPT_MAX_I + ") {..} (" + cmd2_s + ")";
                return 9;
            }
            if (edit_b) {
                if (!prog_edit1_b(false)) {
                    return 9;
                }
            } else {
                if (!z_p.prog_word_b(w_prog_edit_org_s_n, "}")) {
                    return 9;
                }
                edit_s = w_prog_edit_org_s_n.s;
            }
            // Operand n goes trimmed into the matching opt field. Example: "SET{W1=1}{x}" gives
            // cmd2_s "SET", opt1_s "W1=1", opt2_s "x" and section_cmd_s "SET{W1=1}{x}..".
            set_opt_v(++opt_cnt, z_p.trim_s(edit_s));
        } while (next_operand_b());
        section_cmd_s = cmd2_s + "{" + opt1_s + "}" + (1 < opt_cnt ? "{" + opt2_s + "}.." : "");
        return 0;
    }

    void set_opt_v(int n, String s) {
        // Numbers 7 and above go to opt7_s; next_cmd_i never passes more than 7.
        if (1 == n) opt1_s = s;
        else if (2 == n) opt2_s = s;
        else if (3 == n) opt3_s = s;
        else if (4 == n) opt4_s = s;
        else if (5 == n) opt5_s = s;
        else if (6 == n) opt6_s = s;
        else opt7_s = s;
    }

    // sets edit_s/edit to parse the operand s with edit_word_b
    void edit_v(String s) {
        edit_s = s;
        edit = 0;
    }

    /*
     * IF / LOOP blocks
     * IF frame state: CONTINUE_IF_M1 runs the branch, SKIP_IF_2 looks for ELSE/END_IF,
     * SKIP_NORMAL_1 skips the rest of the block. LOOP frame state: CONTINUE_NORMAL_0 runs,
     * SKIP_LOOP_1 skips to its END_LOOP.
     */
    boolean skip_b() {
        // Only the innermost frame decides. SKIP_LOOP_1 equals SKIP_NORMAL_1, so a frame in either
        // state skips.
        if (0 == block_a.size()) {
            return false;
        }
        int state_i = block_a.get(block_a.size() - 1)[1];
        return SKIP_NORMAL_1 == state_i || SKIP_IF_2 == state_i
                || (SKIP_LOOP_1 == state_i && BLOCK_LOOP_I == block_a.get(block_a.size() - 1)[0]);
    }

    int[] top_block_n() {
        return 0 == block_a.size() ? null : block_a.get(block_a.size() - 1);
    }

    // a command read while skipping: only the blocks are followed
    void skip_block_v() {
        // top_n is not null here, because run_i calls this only while skip_b is true, which needs
        // a frame. Nested IF and LOOP frames are pushed already skipping, so that their END
        // commands pop them.
        int[] top_n = top_block_n();
        if (z_p.e2s_b(cmd2_s, "IF")) {
            block_a.add(new int[]{BLOCK_IF_I, SKIP_NORMAL_1, 0, 0, 0, 0});
        } else if (z_p.e2s_b(cmd2_s, "LOOP")) {
            // -2 as the outer counter marks a skipped loop, so closing it leaves _COUNTER alone.
            block_a.add(new int[]{BLOCK_LOOP_I, SKIP_LOOP_1, 0, 0, 0, -2});
        } else if (z_p.e2s_b(cmd2_s, "ELSE")) {
            // ELSE starts the else branch only of an IF whose condition was false; other frames
            // ignore it.
            if (BLOCK_IF_I == top_n[0] && SKIP_IF_2 == top_n[1]) {
                top_n[1] = CONTINUE_IF_M1;
            }
        } else if (z_p.e2s_b(cmd2_s, "END_IF")) {
            if (BLOCK_IF_I == top_n[0]) {
                block_a.remove(block_a.size() - 1);
            }
        } else if (z_p.e2s_b(cmd2_s, "END_LOOP")) {
            if (BLOCK_LOOP_I == top_n[0]) {
                end_loop_v();
            }
        }
    }

    // sets _COUNTER (common data 0); "" when i < 0
    void counter_set_v(int i) {
        // _COUNTER is common data 0, the item w_set_name_b gives for that name. Example: -1 stores
        // "" and 3 stores "3".
        if (0 < z_p.count_da_i(z_p.da_common_a)) {
            z_p.at_da(z_p.da_common_a, 0).data_s = 0 > i ? "" : z_p.to_i_s(i);
            sw_counter_b = true;
        }
    }

    int counter_i() {
        // A blank or missing counter gives -1, the value end_loop_v stores back as "".
        if (0 == z_p.count_da_i(z_p.da_common_a)
                || z_p.e2s_b(z_p.trim_s(z_p.at_da(z_p.da_common_a, 0).data_s), "")) {
            return -1;
        }
        return z_p.to_int_check(z_p.at_da(z_p.da_common_a, 0).data_s, '+', -1, 0);
    }

    // closes the innermost loop and gives _COUNTER back to the outer loop
    void end_loop_v() {
        // Restores the counter of the enclosing loop; for example, an outer loop at 3 gets
        // _COUNTER 3 back when an inner loop ends.
        int[] loop_n = block_a.remove(block_a.size() - 1);
        if (-2 != loop_n[5]) {
            counter_set_v(loop_n[5]);
        }
    }

    // the innermost loop stops: the blocks up to it are skipped (SKIP_LOOP_1)
    void skip_loop_v() {
        // Frames above the innermost loop become SKIP_NORMAL_1, so their END_IF or END_LOOP still
        // pops them; the loop itself becomes SKIP_LOOP_1, and its END_LOOP removes it. With no
        // loop open, every IF frame is skipped; with no frame, nothing changes.
        for (int i = block_a.size() - 1; 0 <= i; i--) {
            int[] block_n = block_a.get(i);
            if (BLOCK_LOOP_I == block_n[0]) {
                block_n[1] = SKIP_LOOP_1;
                return;
            }
            block_n[1] = SKIP_NORMAL_1;
        }
    }

    // control commands
    void if_v() {
        // Tests "left op right" conditions separated by ','; all of them must hold. A true result
        // pushes a running IF frame. A false result leaves IF_NOT_CHECK_5, and act_i pushes a
        // frame that looks for ELSE or END_IF.
        ii_zz_l left_n = new ii_zz_l();
        ii_zz_l right_n = new ii_zz_l();
        ii_zz_l left_type_n = new ii_zz_l();
        ii_zz_l right_type_n = new ii_zz_l();
        ii_zz_l work_n = new ii_zz_l();
        edit_v(opt1_s);
        do {
            if (!edit_word_b(left_n, "=<>")) {
                z_p.err_s = "not found (= <> < > <= >=) " + cmd2_s + "{" + opt1_s + "}";
                sw = ABORT_24;
                return;
            }
            String op_s = z_p.to_c_s(edit_c);
            // Two-character operators are an '=' or '>' after '<', and an '=' after '>'. Example:
            // "A<=5" stops at '<', sees '=', and edit moves past it.
            char next_c = z_p.at_s_c(edit_s, edit);
            if (('<' == edit_c && ('=' == next_c || '>' == next_c))
                    || ('>' == edit_c && '=' == next_c)) {
                op_s = op_s + next_c;
                edit++;
            }
            if (!edit_word_b(right_n, ",}")
                    || !value_b(left_n, left_n.s, left_type_n)
                    || !value_b(right_n, right_n.s, right_type_n)) {
                sw = ABORT_24;
                return;
            }
            // The left value's type decides, unless only the right one is a number type ('+', '-'
            // or 'F').
            char type_c = left_type_n.c;
            if (!z_p.find_char_b(type_c, "+-F") && z_p.find_char_b(right_type_n.c, "+-F")) {
                type_c = right_type_n.c;
            }
            // The three flags ask compare to accept greater, equal and less. 0 means the test
            // holds, 9 means an error, and anything else means false.
            int cmp_i = z_p.compare(work_n, left_n.s, type_c,
                    z_p.e4s_b(op_s, ">", ">=", "<>") ? 1 : 0,
                    z_p.e4s_b(op_s, "=", "<=", ">=") ? 1 : 0,
                    z_p.e4s_b(op_s, "<", "<=", "<>") ? 1 : 0,
                    right_n.s);
            if (9 == cmp_i) {
                sw = ABORT_24;
                return;
            }
            if (0 != cmp_i) {
                sw = IF_NOT_CHECK_5;
                return;
            }
        } while ('}' != edit_c);
        block_a.add(new int[]{BLOCK_IF_I, CONTINUE_IF_M1, 0, 0, 0, 0});
    }

    void else_end_if_v() {
        int[] top_n = top_block_n();
        if (null == top_n || BLOCK_IF_I != top_n[0]) {
            z_p.err_s = "not found \"IF{..}\" (" + cmd2_s + ")";
            sw = ABORT_24;
            return;
        }
        // Reaching ELSE while running means the IF branch ran, so the rest up to END_IF is
        // skipped; END_IF pops the frame.
        if (z_p.e2s_b(cmd2_s, "END_IF")) {
            block_a.remove(block_a.size() - 1);
        } else {
            top_n[1] = SKIP_NORMAL_1;
        }
    }

    void loop_v() {
        // An empty operand always starts the loop, and LOOP{0} skips the block. Slot 2 keeps the
        // text position after LOOP's operands, where END_LOOP jumps back to.
        int max_i = z_p.to_int_check(opt1_s, '+', 0, 1);
        if (!z_p.return_b) {
            sw = ABORT_24;
            return;
        }
        int outer_i = counter_i();
        block_a.add(new int[]{BLOCK_LOOP_I, CONTINUE_NORMAL_0, z_p.prog_n.i, 1, max_i, outer_i});
        if (z_p.e2s_b(opt1_s, "") || 0 < max_i) {
            counter_set_v(1);
            sw = COUNTER_SET_3;
        } else {
            sw = SKIP_LOOP_1;
        }
    }

    void end_loop2_v() {
        int[] top_n = top_block_n();
        if (null == top_n || BLOCK_LOOP_I != top_n[0]) {
            z_p.err_s = "not found \"LOOP{..}\" (" + cmd2_s + ")";
            sw = ABORT_24;
            return;
        }
        // With a limit, END_LOOP ends the loop once the counter reaches it. Example: LOOP{3} runs
        // with counter 1, 2 and 3, and the third END_LOOP ends it.
        if (0 < top_n[4] && top_n[4] <= top_n[3]) {
            end_loop_v();
            sw = COUNTER_NOT_SET_4;
            return;
        }
        counter_set_v(++top_n[3]);
        z_p.prog_n.i = top_n[2];
        sw = LOOP_2;
    }

    // JUMP{item}: the item of the current kind that the program goes to after the section
    void jump_v() {
        // Item names are compared as stored with the upper-cased operand. A target at or before
        // the current item becomes now_cnt, and a later one becomes skip_cnt; the section then
        // ends.
        String name_s = z_p.upper_s(opt1_s);
        ArrayList<ii_data_l> da_a = z_mt_p.program_p.da_now_ap;
        int i;
        for (i = 0; null != da_a && i < z_p.count_da_i(da_a); i++) {
            if (z_p.e2s_b(z_p.at_da(da_a, i).name_s, name_s)) {
                break;
            }
        }
        if (null == da_a || i >= z_p.count_da_i(da_a) || z_p.e2s_b(name_s, "")) {
            z_p.err_s = "not found (item) \"" + opt1_s + "\" " + cmd2_s + "{}";
            sw = ABORT_24;
            return;
        }
        if (i <= z_mt_p.program_p.now_cnt) {
            z_mt_p.program_p.now_cnt = i;
        } else {
            z_mt_p.program_p.skip_cnt = i;
        }
        sw = RETURN1_28;
    }

    // what the command left in sw/rc; 0 = next command, 1 = section ends ok, 5/9 = error
    int act_i() {
        switch (sw) {
            case CONTINUE_17:
            case COUNTER_SET_3:
            case COUNTER_NOT_SET_4:
            case LOOP_2:
                return 0;
            case SKIP_LOOP_1:
                skip_loop_v();
                return 0;
            case IF_NOT_CHECK_5:
                block_a.add(new int[]{BLOCK_IF_I, SKIP_IF_2, 0, 0, 0, 0});
                return 0;
            // These codes turn rc 9 into a fatal error and any other non-zero rc into 5.
            case CHECK_RC_10:
            case SERVER_PROG_6:
            case SQL_NEXT_8:
                if (0 == rc) {
                    return 0;
                }
                return error_i(9 == rc ? 9 : 5);
            case RETURN1_28:
            case RETURN0_29:
            case RETURN_RETURN_30:
                return 1;
            case ERROR_OPT1_NULL_11:
            case ERROR_OPT2_NULL_12:
            case ERROR_OPT3_NULL_13:
            case ERROR_OPT4_NULL_14:
            case ERROR_OPT5_NULL_15:
                // Example: ERROR_OPT2_NULL_12 reports "{..} 2 is null (CMD)".
                z_p.err_s = "{..} " + (sw - ERROR_OPT1_NULL_11 + 1) + " is null (" + cmd2_s + ")";
                return error_i(9);
            case ABORT2_25:
            case ERR_ERR_27:
                return error_i(5);
            default: // ABORT_SET_18, ABORT_PROGRAM_19, ABORT_CMD_20, ABORT_..._21/22/23, ABORT_24, ERR_26
                return error_i(9);
        }
    }

    int error_i(int err_i) {
        // A fatal error records where it happened in err2_s and keeps the first failing command in
        // err3_s. sw_err keeps 9 once it is set: a later 5 does not lower it.
        if (z_p.e2s_b(z_p.err_s, "")) {
            z_p.err_s = "error (" + cmd2_s + ")";
        }
        if (9 == err_i) {
            // where: shown with the error when the program ends
            z_p.err2_s = "[" + in_kind_s + "]" + (null == in_data_n ? "" : in_data_n.name_s);
            if (z_p.e2s_b(z_p.err3_s, "")) {
                z_p.err3_s = section_cmd_s;
            }
        }
        if (9 == err_i || 9 != z_mt_p.sw_err) {
            z_mt_p.sw_err = err_i;
        }
        z_mt_p.trace_v(0, "*?(ERROR)?*" + z_p.err_s + " " + z_p.err2_s + " " + section_cmd_s);
        return err_i;
    }

    // the operand opt_s is needed (ERROR_OPTn_NULL)
    boolean need_b(int n, String opt_s) {
        // n values 1 to 5 map to ERROR_OPT1_NULL_11 through ERROR_OPT5_NULL_15.
        if (z_p.e2s_b(opt_s, "")) {
            sw = ERROR_OPT1_NULL_11 + n - 1;
            return false;
        }
        return true;
    }

    // value of one data name, 'literal' or number
    boolean value_b(ii_zz_l value_n, String word_s) {
        return value_b(value_n, word_s, new ii_zz_l());
    }

    boolean value_b(ii_zz_l value_n, String word_s, ii_zz_l type_n) {
        value_n.s = "";
        type_n.c = ' ';
        // A blank word gives "" with type ' ' and counts as success.
        if (z_p.e2s_b(z_p.trim_s(word_s), "")) {
            return true;
        }
        if (!get_data_b(value_n, type_n, z_p.trim_s(word_s))) {
            sw = ABORT_24;
            return false;
        }
        return true;
    }

    // the values of a list (opt_s) joined (edit_opt_b)
    boolean text_b(ii_zz_l text_n, String opt_s) {
        text_n.s = "";
        if (z_p.e2s_b(opt_s, "")) {
            return true;
        }
        edit_v(opt_s);
        if (!edit_opt_b(text_n)) {
            sw = ABORT_24;
            return false;
        }
        return true;
    }

    // the first value of the operand opt_s (up to ','); edit stays after it
    boolean first_value_b(ii_zz_l value_n, String opt_s) {
        ii_zz_l word_n = new ii_zz_l();
        edit_v(opt_s);
        if (!edit_word_b(word_n, ",}")) {
            sw = ABORT_24;
            return false;
        }
        return value_b(value_n, word_n.s);
    }

    // assigns the values to the names of the list names_s (missing values: "")
    boolean set_names_b(String names_s, ArrayList<String> value_a) {
        // Empty names are skipped but still use up their value index. Example: names "A,,B" with
        // values [1,2,3] set A=1 and B=3.
        ArrayList<String> name_a = new ArrayList<>();
        z_p.split_comma_s_v(name_a, names_s);
        for (int i = 0; i < z_p.count_s_i(name_a); i++) {
            String name_s = z_p.trim_s(z_p.at_s(name_a, i));
            if (z_p.e2s_b(name_s, "")) {
                continue;
            }
            if (!w_set_name_b(name_s)) {
                sw = ABORT_24;
                return false;
            }
            if (0 != w_set_data(i < z_p.count_s_i(value_a) ? z_p.at_s(value_a, i) : "")) {
                sw = ABORT_24;
                return false;
            }
        }
        return true;
    }

    // a file name of the program: without a path it is in the temp folder
    String file_s(String name_s) {
        return z_mt_p.get_tmp_or_same_file_s(name_s);
    }

    void command_v() {
        // Each branch either sets sw itself or leaves the CONTINUE_17 that run_i set.
        ii_zz_l value_n = new ii_zz_l();
        ii_zz_l value2_n = new ii_zz_l();
        ArrayList<String> value_a = new ArrayList<>();
        String c_s = cmd2_s;
        // data
        if (z_p.e2s_b(c_s, "SET")) {
            edit_v(opt1_s);
            // SET is strict here: every entry needs '='.
            set_set_b(true);
        } else if (z_p.e3s_b(c_s, "COMPUTE", "COMPUTE_CUT")) {
            edit_v(opt1_s);
            rc = compute(z_p.e2s_b(c_s, "COMPUTE") ? 0 : 1);
            sw = CHECK_RC_10;
        // control
        } else if (z_p.e2s_b(c_s, "IF")) {
            if_v();
        } else if (z_p.e3s_b(c_s, "ELSE", "END_IF")) {
            else_end_if_v();
        } else if (z_p.e2s_b(c_s, "LOOP")) {
            loop_v();
        } else if (z_p.e2s_b(c_s, "END_LOOP")) {
            end_loop2_v();
        } else if (z_p.e2s_b(c_s, "EXIT_LOOP")) {
            sw = SKIP_LOOP_1;
        } else if (z_p.e2s_b(c_s, "EXIT")) {
            // EXIT ends the section successfully.
            sw = RETURN0_29;
        } else if (z_p.e3s_b(c_s, "ERROR", "ABORT")) {
            // ERROR is a soft error (5) and ABORT a fatal one (9). The message is the joined
            // operand values or, when those are empty, the command word.
            if (text_b(value_n, opt1_s)) {
                z_p.err_s = z_p.e2s_b(value_n.s, "") ? c_s : value_n.s;
                sw = z_p.e2s_b(c_s, "ERROR") ? ERR_ERR_27 : ABORT_PROGRAM_19;
            }
        } else if (z_p.e2s_b(c_s, "CALL")) {
            if (need_b(1, opt1_s)) {
                // CALL leaves the program name and sw_program -2 for the caller and ends the
                // section.
                z_mt_p.program_p.call_s = opt1_s;
                z_p.sw_program = -2;
                sw = RETURN1_28;
            }
        } else if (z_p.e2s_b(c_s, "RETURN")) {
            // The program list count minus one, at least 0, is passed to to_int_check with the
            // operand; the resulting level goes to sw_program for the caller.
            int level_i = z_p.count_pr_i(z_mt_p.program_list_n.pr_a) - 1;
            level_i = z_p.to_int_check(opt1_s, '+', 0 > level_i ? 0 : level_i, 1);
            if (!z_p.return_b) {
                sw = ABORT_24;
            } else {
                z_p.sw_program = level_i;
                sw = RETURN_RETURN_30;
            }
        } else if (z_p.e2s_b(c_s, "JUMP")) {
            if (need_b(1, opt1_s)) {
                jump_v();
            }
        // SQL
        } else if (z_p.e2s_b(c_s, "SQL")) {
            if (need_b(1, opt1_s)) {
                // The program's SQL limit applies to this one statement and is then cleared. With
                // a second operand, the first row's columns go to its names; with no rows, every
                // name gets "".
                z_p.sql_limit = z_mt_p.program_p.sql_limit_org;
                z_mt_p.program_p.sql_limit_org = 0;
                rc = z_mt_p.sql_n.sql_usr2(opt1_s, usr_s);
                z_p.sql_limit = 0;
                sw = CHECK_RC_10;
                if (0 == rc && !z_p.e2s_b(opt2_s, "")) {
                    if (0 < z_p.db_record_cnt) {
                        for (int i = 0; i < z_p.db_column_cnt && i < z_p.count_s_i(z_mt_p.sql_n.s_sql_a); i++) {
                            z_p.add_s(value_a, z_p.at_s(z_mt_p.sql_n.s_sql_a, i));
                        }
                    }
                    set_names_b(opt2_s, value_a);
                }
            }
        } else if (z_p.e4s_b(c_s, "BEGIN_TRAN", "COMMIT", "ROLLBACK")) {
            // BEGIN_TRAN sends "BEGIN TRAN"; COMMIT and ROLLBACK are sent with a trailing blank.
            rc = z_mt_p.sql_n.sql_usr2(z_p.e2s_b(c_s, "BEGIN_TRAN") ? "BEGIN TRAN" : c_s + " ", usr_s);
            sw = CHECK_RC_10;
        } else if (z_p.e3s_b(c_s, "PROGRAM", "PROGRAM2")) {
            program_v();
        } else if (z_p.starts_with_b(c_s, "REPLACE_")
                && z_p.e9s_b(c_s, "REPLACE_ALL", "REPLACE_ALL2", "REPLACE_PART", "REPLACE_PART2",
                        "REPLACE_PART_ADD", "REPLACE_PART_ADD2", "REPLACE_PART_CHANGE", "REPLACE_PART_CHANGE2")
                || z_p.e2s_b(c_s, "REPLACE_PART_CANCEL")) {
            // opt1_s is "output,input", opt2_s the keys, opt3_s the columns, and opt4_s and opt5_s
            // the output and input conditions.
            opt1_sx_v();
            if (need_b(1, opt1_s) && need_b(2, opt2_s)) {
                rc = replace(opt1_sx[0], 1 < z_p.count_sx_i(opt1_sx) ? opt1_sx[1] : "",
                        opt2_s, opt3_s, opt4_s, opt5_s);
                sw = CHECK_RC_10;
            }
        } else if (z_p.e2s_b(c_s, "INSERT")) {
            if (need_b(1, opt1_s) && need_b(2, opt2_s)) {
                rc = insert(opt1_s, opt2_s);
                sw = CHECK_RC_10;
            }
        } else if (z_p.e3s_b(c_s, "IPRINT", "ICHART")) {
            opt1_sx_v();
            // opt1_s is "table,mode,work number" and opt2_s is the data SQL.
            ichart_iprint_v(opt1_sx[0],
                    1 < z_p.count_sx_i(opt1_sx) ? z_p.upper_s(opt1_sx[1]) : "",
                    2 < z_p.count_sx_i(opt1_sx) ? opt1_sx[2] : "",
                    opt2_s);
        // output, files
        } else if (z_p.e2s_b(c_s, "OUTPUT")) {
            edit_v(opt1_s);
            rc = output();
            sw = CHECK_RC_10;
        } else if (z_p.e2s_b(c_s, "OUTPUT_CLEAR")) {
            rc = output_clear_i();
            sw = CHECK_RC_10;
        } else if (z_p.e2s_b(c_s, "READ")) {
            read_v();
        } else if (z_p.e3s_b(c_s, "WRITE", "WRITE_ADD")) {
            write_v();
        } else if (z_p.e2s_b(c_s, "CLOSE")) {
            if (need_b(1, opt1_s) && first_value_b(value_n, opt1_s)) {
                close_v(file_s(value_n.s));
            }
        } else if (z_p.e2s_b(c_s, "WRITE_TEXT")) {
            if (need_b(1, opt1_s) && first_value_b(value_n, opt1_s) && text_b(value2_n, opt2_s)) {
                // The text after the first comma of opt1_s, upper-cased, is passed as the add
                // option.
                String add_s = z_p.upper_s(z_p.trim_s(shift_comma_s(opt1_s, 1)));
                rc = z_mt_p.write_b(file_s(value_n.s), add_s, "", value2_n.s) ? 0 : 5;
                sw = CHECK_RC_10;
            }
        } else if (z_p.e3s_b(c_s, "ZIP", "UNZIP")) {
            if (need_b(1, opt1_s) && value_b(value_n, opt1_s)) {
                // ZIP refuses a name ending in .zip and UNZIP one that does not; both then call
                // zip with the file name.
                if (z_p.e2s_b(c_s, "ZIP") == z_p.ends_with_b(z_p.lower_s(value_n.s), ".zip")) {
                    z_p.err_s = c_s + "{" + value_n.s + "} " + (z_p.e2s_b(c_s, "ZIP") ? "is a .zip" : "is not a .zip");
                    rc = 5;
                } else {
                    rc = z_mt_p.zip_n.zip(file_s(value_n.s));
                }
                sw = CHECK_RC_10;
            }
        } else if (z_p.e2s_b(c_s, "DIR")) {
            dir_v();
        } else if (z_p.e3s_b(c_s, "XML", "JSON") || z_p.e3s_b(c_s, "XML_CONTINUE", "JSON_CONTINUE")) {
            xml_json_v();
        // devices, sockets, processes
        } else if (z_p.starts_with_b(c_s, "SERIAL_")) {
            serial_v();
        } else if (z_p.e2s_b(c_s, "SEND")) {
            if (need_b(1, opt1_s) && text_b(value_n, opt3_s)) {
                rc = z_mt_p.socket_n.send(opt1_s, opt2_s, value_n.s);
                sw = CHECK_RC_10;
            }
        } else if (z_p.e2s_b(c_s, "RECEIVE")) {
            if (need_b(1, opt1_s)) {
                // receive_sw_s is cleared first, so RECEIVE_DATA only sees data from this receive.
                z_p.receive_sw_s = "";
                rc = z_mt_p.socket_n.receive(opt1_s, z_mt_p);
                sw = CHECK_RC_10;
            }
        } else if (z_p.e2s_b(c_s, "RECEIVE_DATA")) {
            if (need_b(1, opt1_s)) {
                // Gives four values (text, person, computer, job) when a receive set receive_sw_s
                // to "1", and four "" otherwise. The flag is then cleared, so a second
                // RECEIVE_DATA gets "".
                boolean receive_b = z_p.e2s_b(z_p.receive_sw_s, "1");
                z_p.add_s(value_a, receive_b ? z_p.trim_s(z_p.receive_s) : "");
                z_p.add_s(value_a, receive_b ? z_p.receive_person_s : "");
                z_p.add_s(value_a, receive_b ? z_p.receive_computer_name_s : "");
                z_p.add_s(value_a, receive_b ? z_p.trim_s(z_p.receive_job_s) : "");
                z_p.receive_sw_s = "";
                if (set_names_b(opt1_s, value_a)) {
                    sw = CONTINUE_17;
                }
            }
        } else if (z_p.e2s_b(c_s, "TIMER")) {
            // A bad number aborts. The timer is set only when a menu exists; elsewhere TIMER does
            // nothing.
            int ms_i = z_p.to_int_check(opt1_s, '+', 0, 1);
            if (!z_p.return_b) {
                sw = ABORT_24;
            } else if (null != z_mt_p.menu_p) {
                z_mt_p.menu_p.timer_v(ms_i);
            }
        } else if (z_p.e4s_b(c_s, "SERVER_PUT", "SERVER_GET", "SERVER_BAT")) {
            boolean bat_b = z_p.e2s_b(c_s, "SERVER_BAT");
            // SERVER_BAT takes its file from opt2_s and passes opt1_s along; the others take the
            // file from opt1_s.
            String server_file_s = bat_b ? opt2_s : opt1_s;
            if (need_b(bat_b ? 2 : 1, server_file_s) && value_b(value_n, server_file_s)) {
                rc = z_mt_p.socket_n.client(c_s, bat_b ? opt1_s : "", value_n.s, z_mt_p);
                if (0 != rc) {
                    z_p.err_s = c_s + "{" + value_n.s + "} " + z_p.err_s;
                }
                sw = SERVER_PROG_6;
            }
        } else if (z_p.e2s_b(c_s, "JOB")) {
            if (need_b(1, opt1_s)) {
                // A non-zero process result becomes soft error 5.
                rc = 0 == z_mt_p.process_i(opt1_s, opt2_s, "REAL") ? 0 : 5;
                sw = CHECK_RC_10;
            }
        } else if (z_p.e2s_b(c_s, "PROCESS")) {
            if (need_b(1, opt1_s)) {
                rc = 0 == z_p.process(opt1_s, opt2_s, "", false) ? 0 : 5;
                sw = CHECK_RC_10;
            }
        } else if (z_p.e2s_b(c_s, "COMMAND")) {
            if (need_b(1, opt1_s)) {
                int exit_i = z_p.command(opt1_s);
                if (0 != exit_i) {
                    z_p.err_s = c_s + "{" + opt1_s + "} rc=" + exit_i;
                }
                rc = 0 == exit_i ? 0 : 5;
                sw = CHECK_RC_10;
            }
        } else {
            z_p.err_s = "bad command \"" + w_cmd_s_n.s + "\"";
            sw = ABORT_CMD_20;
        }
    }

    // PROGRAM{mode,table}{key names}{data names}{where} (PROGRAM2: mode 1 deletes)
    void program_v() {
        // opt1_s is "mode,table", where mode is a digit 0-3 followed by flag letters. Example:
        // "2EP,ITEMS" is mode 2 with E and P. Keys come from opt2_s, data from opt3_s and the
        // extra condition from opt4_s.
        opt1_sx_v();
        if (!need_b(1, opt1_s)) {
            return;
        }
        String mode_s = z_p.upper_s(opt1_sx[0]);
        String table_s = 1 < z_p.count_sx_i(opt1_sx) ? opt1_sx[1] : "";
        if (!z_p.find_char_b(z_p.at_s_c(mode_s, 0), "0123") || z_p.e2s_b(table_s, "")) {
            z_p.err_s = "bad " + cmd2_s + "{" + opt1_s + "} ({0|1|2|3[0][E][P][N],table})";
            sw = ABORT_24;
            return;
        }
        String flag_s = z_p.substring2_s(mode_s, 1);
        sw_0_program_b = -1 != z_p.index2c_i(flag_s, '0');
        sw_e_program_b = -1 != z_p.index2c_i(flag_s, 'E');
        sw_p_program_b = -1 != z_p.index2c_i(flag_s, 'P');
        sw_n_program_b = -1 != z_p.index2c_i(flag_s, 'N');
        if (z_p.e2s_b(opt2_s, "")) {
            z_p.clear_s_v(s_work_key_a);
            z_p.clear_s_v(s_key_a);
        } else if (!split_data_b(s_work_key_a, s_key_a, opt2_s)) {
            sw = ABORT_24;
            return;
        }
        sw_data_b = !z_p.e2s_b(opt3_s, "");
        // Mode 0 needs only the data names, because the SELECT fills them. Without data names, the
        // list gets one blank entry, which program() reads as no data. Modes 1-3 with data take
        // names and literals through split_data_b.
        if ('0' == z_p.at_s_c(mode_s, 0) || !sw_data_b) {
            z_p.clear_s_v(s_work_data_a);
            z_p.clear_s_v(s_data_a);
            if (sw_data_b) {
                z_p.split_comma_s_v(s_work_data_a, z_p.replace_s_s(opt3_s, z_p.new_line_s(), ""));
                for (int i = 0; i < z_p.count_s_i(s_work_data_a); i++) {
                    z_p.set_s_v(s_work_data_a, i, z_p.trim_s(z_p.at_s(s_work_data_a, i)));
                }
            } else {
                z_p.add_s(s_work_data_a, "");
            }
        } else if (!split_data_b(s_work_data_a, s_data_a, opt3_s)) {
            sw = ABORT_24;
            return;
        }
        rc = program(mode_s, opt1_s, table_s, opt2_s, opt4_s);
        sw = CHECK_RC_10;
    }

    // the reader or writer of the file: the 2 slots of the program, then the lists of the job
    ii_read_l reader_n(String path_s) {
        // Looks in the program's two open slots first, then in the job-wide list by path; returns
        // null when the file is not open.
        for (int i = 0; i < 2; i++) {
            ii_read_l read_n = z_mt_p.program_p.read_nx[i];
            if (null != read_n.read_FileStream_n && z_p.e2s_b(read_n.read_file_s, path_s)) {
                return read_n;
            }
        }
        int i = z_p.index2as_i(z_mt_p.s_read_name_a, path_s);
        return -1 == i ? null : z_p.at_re(z_mt_p.re_read_a, i);
    }

    ii_write_l writer_n(String path_s) {
        for (int i = 0; i < 2; i++) {
            ii_write_l write_n = z_mt_p.program_p.write_nx[i];
            if (null != write_n.write_FileStream_n && z_p.e2s_b(write_n.write_file_s, path_s)) {
                return write_n;
            }
        }
        int i = z_p.index2as_i(z_mt_p.s_write_name_a, path_s);
        return -1 == i ? null : z_p.at_wr(z_mt_p.wr_write_a, i);
    }

    // READ{file,names}: the next line of the file (it stays open); at its end the file is
    // closed and the innermost LOOP ends
    void read_v() {
        ii_zz_l value_n = new ii_zz_l();
        if (!need_b(1, opt1_s) || !first_value_b(value_n, opt1_s)) {
            return;
        }
        String path_s = file_s(value_n.s);
        // A file not yet open takes a free program slot, or else a new job-wide reader, and is
        // opened; a failed open closes it and gives 5.
        ii_read_l read_n = reader_n(path_s);
        if (null == read_n) {
            read_n = null == z_mt_p.program_p.read_nx[0].read_FileStream_n ? z_mt_p.program_p.read_nx[0]
                    : null == z_mt_p.program_p.read_nx[1].read_FileStream_n ? z_mt_p.program_p.read_nx[1] : null;
            if (null == read_n) {
                read_n = new ii_read_l(z_p);
                z_mt_p.re_read_a.add(read_n);
                z_p.add_s(z_mt_p.s_read_name_a, path_s);
            }
            read_n.read_name_s = value_n.s;
            if (!read_n.open_b(path_s, "")) {
                close_v(path_s);
                rc = 5;
                sw = CHECK_RC_10;
                return;
            }
        }
        edit_v(opt1_s);
        // Skip 1 passes over the file name in opt1_s. At the end of the file, the file is closed
        // and the innermost loop ends with rc 0. Example: LOOP{}READ{'a.csv',A,B}..END_LOOP reads
        // every line.
        rc = read(read_n, 1);
        sw = CHECK_RC_10;
        if (1 == rc) {
            close_v(path_s);
            rc = 0;
            sw = SKIP_LOOP_1;
        }
    }

    // WRITE{file,values}: one line (TAB separated, CSV for *.CSV); the file is made new by the
    // first WRITE (WRITE_ADD: added to) and stays open
    void write_v() {
        ii_zz_l value_n = new ii_zz_l();
        if (!need_b(1, opt1_s) || !first_value_b(value_n, opt1_s)) {
            return;
        }
        String path_s = file_s(value_n.s);
        ii_write_l write_n = writer_n(path_s);
        if (null == write_n) {
            write_n = null == z_mt_p.program_p.write_nx[0].write_FileStream_n ? z_mt_p.program_p.write_nx[0]
                    : null == z_mt_p.program_p.write_nx[1].write_FileStream_n ? z_mt_p.program_p.write_nx[1] : null;
            if (null == write_n) {
                write_n = new ii_write_l(z_p);
                z_mt_p.wr_write_a.add(write_n);
                z_p.add_s(z_mt_p.s_write_name_a, path_s);
            }
            // WRITE_ADD decides only when the file is opened; later WRITE and WRITE_ADD commands
            // use the file as it was opened.
            if (!write_n.open_b(path_s, z_p.e2s_b(cmd2_s, "WRITE_ADD") ? "ADD" : "", "")) {
                close_v(path_s);
                rc = 5;
                sw = CHECK_RC_10;
                return;
            }
        }
        edit_v(opt1_s);
        // Skip 1 passes over the file name in opt1_s.
        rc = write(write_n, 1);
        sw = CHECK_RC_10;
    }

    // CLOSE{file}: closes the file for READ and WRITE
    void close_v(String path_s) {
        // A path may be open for reading and for writing at once, so all slots and both lists are
        // checked.
        for (int i = 0; i < 2; i++) {
            if (z_p.e2s_b(z_mt_p.program_p.read_nx[i].read_file_s, path_s)) {
                z_mt_p.program_p.read_nx[i].read_close_v();
            }
            if (z_p.e2s_b(z_mt_p.program_p.write_nx[i].write_file_s, path_s)) {
                z_mt_p.program_p.write_nx[i].write_close_v();
            }
        }
        int i;
        if (-1 != (i = z_p.index2as_i(z_mt_p.s_read_name_a, path_s))) {
            z_p.at_re(z_mt_p.re_read_a, i).read_close_v();
            z_mt_p.re_read_a.remove(i);
            z_mt_p.s_read_name_a.remove(i);
        }
        if (-1 != (i = z_p.index2as_i(z_mt_p.s_write_name_a, path_s))) {
            z_p.at_wr(z_mt_p.wr_write_a, i).write_close_v();
            z_mt_p.wr_write_a.remove(i);
            z_mt_p.s_write_name_a.remove(i);
        }
    }

    // DIR{folder[,F|D]}{name[,time]}: the next file (F) or folder (D) of the folder;
    // at the end the names get "" and the innermost LOOP ends
    void dir_v() {
        ii_zz_l value_n = new ii_zz_l();
        ArrayList<String> value_a = new ArrayList<>();
        if (!need_b(1, opt1_s) || !need_b(2, opt2_s) || !first_value_b(value_n, opt1_s)) {
            return;
        }
        // The kind is D when the text after the first comma is D, and F otherwise. The key joins
        // path, kind and upper-cased names, so the same DIR in a loop continues its listing.
        char kind_c = z_p.e2s_b(z_p.upper_s(z_p.trim_s(shift_comma_s(opt1_s, 1))), "D") ? 'D' : 'F';
        String key_s = file_s(value_n.s) + "\t" + kind_c + "\t" + z_p.upper_s(opt2_s);
        int key_i = z_p.index2as_i(s_dir_key_a, key_s);
        ii_dir_l dir_n = -1 == key_i ? new ii_dir_l(z_p) : dir_a.get(key_i);
        if (-1 == key_i) {
            if (!dir_n.open_b(file_s(value_n.s), kind_c)) {
                z_p.err_s = cmd2_s + "{" + value_n.s + "} " + z_p.err_s;
                rc = 5;
                sw = CHECK_RC_10;
                return;
            }
            z_p.add_s(s_dir_key_a, key_s);
            dir_a.add(dir_n);
            key_i = dir_a.size() - 1;
        }
        // Each run gives the next name and its last write time. At the end both names get "", the
        // listing is dropped and the innermost loop ends.
        boolean next_b = dir_n.next_b();
        z_p.add_s(value_a, next_b ? dir_n.dir_file_s : "");
        z_p.add_s(value_a, next_b ? dir_n.last_write_time_s : "");
        if (!set_names_b(opt2_s, value_a)) {
            return;
        }
        if (!next_b) {
            dir_a.remove(key_i);
            s_dir_key_a.remove(key_i);
            sw = SKIP_LOOP_1;
        }
    }

    // XML{text}{names} / JSON{text}{names}: the values of the names (the part after '.' is the
    // tag or key) in the text; run again with the same text and names it gives the next
    // record; when no more are found the names get "" and the innermost LOOP ends.
    // XML_CONTINUE{text} / JSON_CONTINUE{text}: more text for the running extraction.
    void xml_json_v() {
        boolean json_b = z_p.starts_with_b(cmd2_s, "JSON");
        if (z_p.ends_with_b(cmd2_s, "_CONTINUE")) {
            // _CONTINUE needs a running extraction of the same kind that has not finished.
            if (null == xml_json_n || xml_json_end_b || (1 == xml_json_n.xml_json_begin) != json_b) {
                z_p.err_s = "not run (" + (json_b ? "JSON" : "XML") + "{..}) " + cmd2_s;
                sw = ABORT_24;
                return;
            }
            xml_json_n.xml_json_continue_v(opt1_s);
            return;
        }
        if (!need_b(2, opt2_s)) {
            return;
        }
        // The key joins command, names and text, so running the same command again continues the
        // same extraction.
        String key_s = cmd2_s + "\t" + z_p.upper_s(opt2_s) + "\t" + opt1_s;
        int key_i = z_p.index2as_i(s_xml_json_key_a, key_s);
        xml_json_n = -1 == key_i ? null : xml_json_a.get(key_i);
        xml_json_end_b = false;
        if (null == xml_json_n) {
            xml_json_n = new ii_xml_json_l(z_p, opt1_s, json_b ? 1 : 0);
            z_p.add_s(s_xml_json_key_a, key_s);
            xml_json_a.add(xml_json_n);
            key_i = xml_json_a.size() - 1;
            ArrayList<String> name_a = new ArrayList<>();
            z_p.split_comma_s_v(name_a, opt2_s);
            for (int i = 0; i < z_p.count_s_i(name_a); i++) {
                xml_json_n.xml_json_data_v(z_p.trim_s(z_p.at_s(name_a, i)));
            }
        }
        if (0 != xml_json_n.xml_json_run()) {
            sw = ABORT_24;
            return;
        }
        ArrayList<String> value_a = new ArrayList<>();
        for (int i = 0; i < z_p.count_s_i(xml_json_n.s_xml_json_data_a); i++) {
            // xml_json 1 gives every value, 2 gives only the values flagged in i_xml_json_sw_a,
            // and 0 gives "" for every name.
            z_p.add_s(value_a, 1 == xml_json_n.xml_json
                    || (2 == xml_json_n.xml_json && 1 == z_p.at_i(xml_json_n.i_xml_json_sw_a, i))
                    ? z_p.at_s(xml_json_n.s_xml_json_data_a, i) : "");
        }
        if (!set_names_b(opt2_s, value_a)) {
            return;
        }
        // Any result other than 1 finishes the extraction and drops it; only 0 also ends the
        // innermost loop.
        if (1 != xml_json_n.xml_json) {
            xml_json_end_b = true;
            xml_json_a.remove(key_i);
            s_xml_json_key_a.remove(key_i);
            if (0 == xml_json_n.xml_json) {
                sw = SKIP_LOOP_1;
            }
        }
    }

    // SERIAL_OPEN{port,baud,parity,bits,stop}{encoding} SERIAL_WRITE{values}
    // SERIAL_READ{length}{name} SERIAL_CLOSE{}
    void serial_v() {
        ii_zz_l value_n = new ii_zz_l();
        // Created on first use and kept for the following SERIAL_ commands.
        if (null == serialport_n) {
            serialport_n = new ii_serialport_l(z_p);
        }
        sw = CHECK_RC_10;
        // rc starts at 0 from run_i, so a branch sets it only from its own result. A LinkageError
        // from the serial library becomes error 5 instead of stopping the program.
        try {
            serial2_v(value_n);
        } catch (LinkageError e) {
            // the serial library (purejavacomm) cannot run with the JNA on the class path
            z_p.err_s = cmd2_s + " " + e;
            rc = 5;
        }
    }

    void serial2_v(ii_zz_l value_n) {
        if (z_p.e2s_b(cmd2_s, "SERIAL_OPEN")) {
            if (need_b(1, opt1_s)) {
                rc = serialport_n.open_b(opt1_s, opt2_s) ? 0 : 5;
            }
        } else if (z_p.e2s_b(cmd2_s, "SERIAL_WRITE")) {
            if (text_b(value_n, opt1_s)) {
                rc = serialport_n.write_b(value_n.s) ? 0 : 5;
            }
        } else if (z_p.e2s_b(cmd2_s, "SERIAL_READ")) {
            // The length must be at least 1, and the second operand must give where the data goes;
            // the data then goes to the first name.
            int length_i = z_p.to_int_check(opt1_s, '+', 0, 1);
            if (!z_p.return_b || 1 > length_i) {
                z_p.err_s = "bad length " + cmd2_s + "{" + opt1_s + "}";
                sw = ABORT_24;
            } else if (need_b(2, opt2_s)) {
                rc = serialport_n.read(length_i);
                if (0 == rc) {
                    ArrayList<String> value_a = new ArrayList<>();
                    z_p.add_s(value_a, serialport_n.data_s);
                    set_names_b(opt2_s, value_a);
                }
            }
        } else if (z_p.e2s_b(cmd2_s, "SERIAL_CLOSE")) {
            serialport_n.close_v();
            rc = 0;
        } else {
            z_p.err_s = "bad command \"" + w_cmd_s_n.s + "\"";
            sw = ABORT_CMD_20;
        }
    }

}

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class ii_section_l {
	ii_z_l z_p;
    ii_z_mt_l z_mt_p;
	ii_zz_l w_s_n;
    ii_data_l w_data_n;
    char edit_c = '\0';
    String cmd2_s;
    String usr_s;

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

}

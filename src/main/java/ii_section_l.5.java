import java.util.Objects;

public class ii_section_l {

    ii_z_l z_p;
    ii_z_mt_l z_mt_p;
    ii_data_l w_data_n;
    char edit_c = 0;
    String w_kind_s;
    String cmd2_s;
    String w_name_top_s = "";
    String usr_s;
    int rc;
    int sw;
    String in_kind_s;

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

    String property_s;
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

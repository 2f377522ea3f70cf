/*
 * Entry point for batch and CGI runs that execute job steps listed in the _I_MENU_TABLE, where the
 * job can instead be looked up by hour and minute in the _I_TIME_TABLE. main reads positional
 * arguments into the shared ii_z_l and ii_z_mt_l objects and the static fields below. It then
 * checks the system option file, queries the menu rows, and for each row reads, fetches and runs
 * the program section "BEGIN". Outside CGI it also logs START/STOP and sends BEGIN/END messages.
 * Every end path reaches fine_v, whose System.exit(0) ends the process.
 */
import java.util.ArrayList;

class itime_l {
static ii_z_l z_n;
static ii_z_l z_p;
static ii_z_mt_l z_mt_n;
/**
 * Flat result of the menu query, three strings per row (SYSTEM_MENU3, SYSTEM_MENU,
 * SYSTEM_SECURITY), which the job loop walks in steps of 3.
 */
static ArrayList<String> s_menu_a = new ArrayList<String>();
static ArrayList<String> s_time_a = new ArrayList<String>();
static int i;
static int rc;
/**
 * True when a ten-character job name supplies MENU3, so the menu query compares SYSTEM_MENU3 with
 * that value instead of matching every step above '00'.
 */
static boolean sw_menu3_b;
static String menu0_s;
static String menu1_s;
static String menu2_s;
static String menu3_s;
static String jobg_s;
/**
 * Comparison prefix for SYSTEM_MENU3: an empty value gives '=' (that step only) and '>' gives '>='
 * (that step and later ones).
 */
static String step_s;
static String opt_s;
static String end_s;
static String client_s;
static String time_job_s;
static String work_s;
static String net_send_s;
/**
 * Error text that err_v or err9_v builds from err_s, err2_s and err3_s at length 200; fin_v and
 * err99_v read it.
 */
static String w_err_s;
public static void main(String[] s_arg_a) {
  z_n = new ii_z_l("ITIME", s_arg_a);
  z_p = z_n;
  z_mt_n = new ii_z_mt_l(z_n);

  i = 0;
  rc = 0;
  sw_menu3_b = false;
  menu0_s = "????";
  menu1_s = "??";
  menu2_s = "??";
  menu3_s = "  ";
  jobg_s   = "";
  step_s   = "";
  opt_s    = "ALL";
  end_s    = " ";
  client_s = ""; 
  time_job_s = "??-??";
  net_send_s = "End";
  w_err_s = "";
  // BEGIN message is sent only once
  int begin_send_i = 1;
  // Taken once at the start, so the END and ERROR messages report when the whole run began rather
  // than when the current step began.
  z_mt_n.jobg_begin_time_s = z_p.date_time_s(z_p.date_time_now_s(), 0); 

  // Version Check
  if (z_p.version_n.version_b(z_p.s_arg_a)) {
    fine_v();
    return;
  }

  // Kernel Setting
  z_p.person_s        = " (TIME)";
  z_mt_n.common_counter_v();
  
  // Parameter
  // class path (used to find the system name)
  String work_property_s = System.getProperty("java.class.path");
      
  // Fewer than three arguments selects CGI mode, where the system name comes from the class path
  // or from the first argument.
  if (3 > z_p.count_s_i(z_p.s_arg_a)) {  // web-cgi
    z_p.job_s = "CGI";

    // server_name & system
    int Result = -1;
    // Finds dir_s+"I." in the class path and keeps the text after it up to the next separator,
    // where +3 relies on a one-character dir_s; with dir_s "/", the class path "/app/I.SALES/lib"
    // gives "SALES".
    if (z_p.length(work_property_s) > 7 && -1 != (Result = z_p.index2s_i(work_property_s,(z_p.dir_s+"I."))  ) ) {
	String[] work_string_a = z_p.split_sx(z_p.substring2_s(work_property_s,(Result+3)),z_p.at_s_c(z_p.dir_s,0));
    	if (!z_p.e2s_b(work_string_a[0],"")) {
    		z_p.system_s = work_string_a[0];
    	}
    }
    
    if (0 < z_p.count_s_i(z_p.s_arg_a)) {
        z_p.system_s = z_p.at_s(z_p.s_arg_a, 0);
    }
    
    // The option file name is built from server and system, so server S1 and system SALES give
    // "I_S1_SALES.I"; CGI checks it here and batch checks it at invproperty_s below.
    if (!z_mt_n.option_b("I_"+z_p.server_name_s+"_"+ z_p.system_s +".I")) {
      rc = 9;
      // the error page (fine_v ends it)
      z_mt_n.cgi_n = new ii_cgi_l(z_n, z_mt_n);
      z_mt_n.cgi_n.head_v("");
      z_mt_n.cgi_n.error_v(z_p.err_s);
      err9_v();
      return;
    }

    // path info: PATH_INFO, then FILEPATH_INFO, then second argument
    String path_info_s;
    path_info_s = z_p.environment_s("PATH_INFO");
    if (null == path_info_s) {
        path_info_s = "";
    }
    if(z_p.e2s_b(path_info_s,"")) 
    {
    path_info_s = z_p.environment_s("FILEPATH_INFO");
    if (null == path_info_s) 
       path_info_s = "";
    }
    if (z_p.e2s_b(path_info_s, "") && 1 < z_p.count_s_i(z_p.s_arg_a)) {
      path_info_s = z_p.at_s(z_p.s_arg_a, 1);
    }
    // With no path info no ii_cgi_l is created here, and if begin_b fails the run ends through
    // fin_v.
    if (!z_p.e2s_b(path_info_s, "")) 
    {
      z_mt_n.cgi_n = new ii_cgi_l(z_n, z_mt_n);
      if (!z_mt_n.cgi_n.begin_b(path_info_s)) {
        fin_v();
        return;
      }
    } 
  }  

  // Application Class
  z_mt_n.program_list_n = new ii_program_list_l(z_n, z_mt_n);

  z_mt_n.program_c = 'T';

  // Parameter (non-CGI)
  if (0 == z_p.sw_cgi) {
    // (1) Language
    if (0 < z_p.count_s_i(z_p.s_arg_a))
      z_p.lang_s = z_p.lang_system_s = z_p.upper_s(z_p.at_s(z_p.s_arg_a, 0));
  }  

  // timeout for connect
  if (1 < z_p.count_s_i(z_p.s_arg_a)) {
    z_p.timeout_connect = z_p.to_int_check(z_p.at_s(z_p.s_arg_a, 1), '+', 30, 0);
  }
  
  // timeout for SQL
  if (2 < z_p.count_s_i(z_p.s_arg_a)) {
    z_p.timeout_sql = z_p.to_int_check(z_p.at_s(z_p.s_arg_a, 2), '+', 600, 0);
  }
  
  // (3) Test / Real (TEST, REAL)
  if (3 < z_p.count_s_i(z_p.s_arg_a)) {
    z_p.test_s = z_p.upper_s(z_p.at_s(z_p.s_arg_a, 3));
  }
  // Any value other than REAL becomes TEST, so "real" is uppercased to REAL and "prod" becomes
  // TEST.
  if (!z_p.e2s_b(z_p.test_s, "REAL")) {
    z_p.test_s = "TEST";
  }
  
  // (4) System
  if (4 < z_p.count_s_i(z_p.s_arg_a)) {
    z_p.system_s = z_p.upper_s(z_p.at_s(z_p.s_arg_a, 4));
  }
  String invproperty_s = "I_"+z_p.server_name_s+"_"+ z_p.system_s +".I";
     
  if (0 == z_p.sw_cgi && !z_mt_n.option_b(invproperty_s)) {
    rc = 9;
    err9_v();
    return;
  }
  
  // HH --> Menu (DB Read)
  if (6 < z_p.count_s_i(z_p.s_arg_a)) {
    z_p.hh_s = z_p.upper_s(z_p.at_s(z_p.s_arg_a, 6));
  }
  
  // MM --> Menu (DB Read)
  if (7 < z_p.count_s_i(z_p.s_arg_a)) {
    z_p.mm_s = z_p.upper_s(z_p.at_s(z_p.s_arg_a, 7));
  }
  
  // (8) JOB NAME (MENU0+MENU1+MENU2+MENU3, or "/" to read it from the time table by HH/MM)
  if (8 < z_p.count_s_i(z_p.s_arg_a)) {

    // With "/" the job is the time-table row matching HH and MM, and it must be the only such row;
    // under TEST, rows marked TEST also match.
    if (z_p.e2s_b(z_p.at_s(z_p.s_arg_a, 8), "/")) {
      work_s = "SELECT "+z_mt_n.db_n.cl_s+"SYSTEM_MENU0"+z_mt_n.db_n.c_s+"SYSTEM_MENU1"+
               z_mt_n.db_n.c_s+"SYSTEM_MENU2"+z_mt_n.db_n.cr_s+" FROM "+
               z_mt_n.sql_n.m_real_dbo_zzzzzz_s()+"_I_TIME_TABLE WHERE SYSTEM_HH='"+
               sql_literal_s(z_p.hh_s)+"' AND  SYSTEM_MIN='"+sql_literal_s(z_p.mm_s)+"' AND SYSTEM_TEST IN(' '"+
               (z_p.e2s_b(z_p.test_s, "TEST") ? ",'TEST')" : ")")+
	       " AND Z_CANCEL=' '";
      if (0 != z_mt_n.sql_n.sql_dbo_zzzz2(s_time_a, work_s)) {
        z_p.job_s = "????????";
        err_v();
        return;
      }
      if (1 != z_p.db_record_cnt) {
        z_p.job_s = "????????";
        z_p.err_s = "TIME ("+z_p.hh_s+":"+z_p.mm_s+") Error";
        err_v();
        return;
      }
      
      // Writes the found name back as argument 8, so the parsing below treats it like a typed job
      // name.
      z_p.set_s_v(z_p.s_arg_a, 8, z_p.at_s(s_time_a, 0));

    }

    i = z_p.length(z_p.at_s(z_p.s_arg_a, 8));

    // The first four characters are MENU0, and shorter names are left-padded with Z, so "AB"
    // becomes "ZZAB". "ACCT102030" gives ACCT, 10, 20 and 30, while "ACCT1020" leaves MENU3 blank
    // and sw_menu3_b false.
    if (3 < i) {
      menu0_s = z_p.upper_s(z_p.substring3_s(z_p.at_s(z_p.s_arg_a, 8), 0, 4));
    }
    else if (3 == i) {
      menu0_s = "Z"+z_p.upper_s(z_p.at_s(z_p.s_arg_a, 8));
    }
    else if (2 == i) {
      menu0_s = "ZZ"+z_p.upper_s(z_p.at_s(z_p.s_arg_a, 8));
    }
    else if (1 == i) {
      menu0_s = "ZZZ"+z_p.upper_s(z_p.at_s(z_p.s_arg_a, 8));
    }


    if (5 < i)
      menu1_s = z_p.upper_s(z_p.substring3_s(z_p.at_s(z_p.s_arg_a, 8), 4, 2));
    if (7 < i)
      menu2_s = z_p.upper_s(z_p.substring3_s(z_p.at_s(z_p.s_arg_a, 8), 6, 2));
    if (9 < i) {
      menu3_s = z_p.upper_s(z_p.substring3_s(z_p.at_s(z_p.s_arg_a, 8), 8, 2));
      sw_menu3_b = true;
    }

    // Beginning JOB 
    z_mt_n.jobg_job_s = z_p.at_s(z_p.s_arg_a, 8);
  }
  
// Option

  // (9) Option ( ALL/AT/ONE/TRACE )  
  if (9 < z_p.count_s_i(z_p.s_arg_a)) {
    opt_s = z_p.upper_s(z_p.at_s(z_p.s_arg_a, 9));
  }
  
  // (10) Client
  if ((10 < z_p.count_s_i(z_p.s_arg_a)) && !z_p.e3s_b(z_p.at_s(z_p.s_arg_a, 10),"-","--") ) {  
    client_s = z_p.upper_s(z_p.substring2_s(z_p.at_s(z_p.s_arg_a, 10), 1)); 
    // trace file
    z_p.trace_file_s = "_TRACE_"+client_s+".TXT";   
  }

  // Job Name / StartTime
  if (0 == z_p.sw_cgi) {
    jobg_s = z_p.job_s = menu0_s+menu1_s+menu2_s+menu3_s;
    time_job_s = z_p.hh_s + "-" + z_p.mm_s;
  } 
  else {
    // jobg --> menu
    menu0_s = z_p.substring3_s(z_p.job_s, 0, 4);
    menu1_s = z_p.substring3_s(z_p.job_s, 4, 2);
    menu2_s = z_p.substring3_s(z_p.job_s, 6, 2);
    menu3_s = z_p.substring3_s(z_p.job_s, 8, 2);
    // step_s stays empty on this path, so every step is matched exactly; the option becomes TRACE
    // under TEST and ONE otherwise.
    sw_menu3_b = true;

    opt_s = (z_p.e2s_b(z_p.test_s,"TEST")) ? "TRACE" : "ONE";
  }
  
  // Etc read
  if (!z_mt_n.program_p.read_etc_b()) {
    rc = 9;
    err9_v();
    return;
  }
  
  // Trace
  if (z_p.e2s_b(opt_s, "TRACE") || z_p.e2s_b(z_p.test_s,"TEST")) {
    z_p.sw_trace_s = "1";
    z_mt_n.trace_v(0, "TIME_TRACE("+z_p.job_s+")");
  }
  
  // Step Status
  if (z_p.e3s_b(opt_s, "ALL", "AT")) { // ALL(All)/AT(Time)
    // ALL and AT use '>' so the query returns the given step and all later ones, ONE and TRACE
    // keep '' for that step only, and any other option ends with an error.
    step_s = ">";
  }
  else if (!z_p.e3s_b(opt_s, "ONE", "TRACE")) {
    if (z_p.e3s_b(opt_s, "TIME", "RUN")) {
      z_p.err_s = "STATUS("+opt_s+") Error";
      step_s = "*";
    }
    else if (z_p.e2s_b(opt_s, "START_TIME")) {
      z_p.err_s = "[START TIME < NOW+2]";
    }
    else {
      z_p.err_s = "OPTION("+opt_s+") Error";
    }
    err_v();
    return;
  }

  // Authority
  if (z_p.at_s_c(menu1_s, 0) < '5') {
    // A MENU1 whose first character is below '5' is refused, so "40" fails and "50" passes.
    z_p.err_s = "menu1<'50'";
    err_v();
    return;
  }

  // Menu table read
  work_s = "SELECT SYSTEM_MENU3,SYSTEM_MENU,SYSTEM_SECURITY FROM "+
           z_mt_n.sql_n.m_real_dbo_zzzzzz_s()+"_I_MENU_TABLE WHERE SYSTEM_LANG='"+
           sql_literal_s(z_p.lang_s)+"' AND SYSTEM_MENU0='"+sql_literal_s(menu0_s)+"' AND  SYSTEM_MENU1='"+
           sql_literal_s(menu1_s)+"' AND SYSTEM_MENU2='"+sql_literal_s(menu2_s)+"' AND SYSTEM_MENU3"+
	   (sw_menu3_b ? step_s+"='"+sql_literal_s(menu3_s)+"' " : ">'00'" )+
           (z_p.e2s_b(opt_s, "TRACE") ? "":(" AND SYSTEM_TEST IN(' '"+(z_p.e2s_b(z_p.test_s, "TEST") ? ",'TEST','REAL')" : ")") ))+" AND Z_CANCEL=' '";
   // Under TRACE, SYSTEM_TEST is not filtered; under TEST it accepts blank, TEST and REAL, and
   // under REAL only blank.
   if (0 != z_mt_n.sql_n.sql_dbo_zzzz2(s_menu_a, work_s)) {
    err_v();
    return;
  }
  if (0 == z_p.db_record_cnt) {
    z_p.err_s = "JOB NOT FOUND("+z_p.job_s+")";
    err_v();
    return;
  }

  // Job Begin
  i = 0;
  while (z_p.count_s_i(s_menu_a) > i) {

    z_mt_n.begin_time_s = z_p.date_time_s(z_p.date_time_now_s(), 0);

    // All Close (Program List Set)
    z_mt_n.program_list_n.del_last_v();
    z_mt_n.program_list_n.add_last_v();
    // Real/Test Data
    z_p.real_test_s = z_p.test_s; 

    // Job Name / Job Menu
    z_p.job_s = menu0_s + menu1_s + menu2_s + z_p.at_s(s_menu_a, i);
    z_p.job_name_s = z_p.at_s(s_menu_a, (i+1));
    // CGI - Security
    if (1 == z_p.sw_cgi) {
      z_p.menu_security_s = z_p.at_s(s_menu_a, (i+2));
      z_mt_n.cgi_n.password_v();
      // wrong person or password: no job, the login form (below)
      if (!z_p.cgi_password_b) {
        // A failed password check stops the loop, and the form shown after the loop depends on
        // menu_security_s.
        break;
      }
    }
    else {

      // Jobg (Job Name)
      if(z_p.e2s_b(z_mt_n.jobg_begin_job_s,"") ) {
        z_mt_n.jobg_begin_job_s = z_p.job_s; 
        z_mt_n.jobg_begin_menu_s = z_p.job_name_s; 
      }

      // DB Start Update
      z_mt_n.update_time("RUN", "");

      // Message Send
      if (begin_send_i != 0) {
        
        begin_send_i = 0;
        z_mt_n.time_send_v("", z_mt_n.jobg_job_s, "BEGIN", opt_s);
      }

      // Time begin log
      z_mt_n.insert_time_log("", z_p.job_s, "START", z_p.job_name_s);
    }

    // Program Table Read
    if (!z_mt_n.read_program_b()) {
      err_v();
      return;
    }

    // Program Table Fetch
    if (!z_mt_n.program_p.fetch_b()) { 
      err_v();
      return;
    }

    // Program Section
    if (0 != z_mt_n.program_p.section("BEGIN", 0)) {  // job err
      err_v();
      return;
    }

    // Job Use
    z_mt_n.use_job(1);

    // Time end log
    if (0 == z_p.sw_cgi) {
      z_mt_n.insert_time_log(z_mt_n.begin_time_s, z_p.job_s, "STOP", z_p.job_name_s);

      // Single Job
      if (!z_p.e3s_b(opt_s, "ALL", "AT")) {
        // In batch mode ONE and TRACE stop after the first row, while CGI continues until the rows
        // run out or a password check fails.
        break;
      }      
    }

    // Read Write All Close
    z_mt_n.read_write_all_close_v();

    // Next Menu
    i += 3;
  }

      // NetSend End
  if (0 == z_p.sw_cgi) {
    // Restores the group name, because the loop overwrote job_s with each step's name.
    z_p.job_s = jobg_s;
    z_mt_n.update_time("", "");
    z_mt_n.time_send_v(z_mt_n.jobg_begin_time_s, z_p.job_s, "END", opt_s);

    z_p.err_s = "";
  }  
  // CGI
  else {
    if (z_p.e4s_b(z_p.menu_security_s,"J","P","A")) {
      z_mt_n.cgi_n.form_v("");
    }
  }

  fin_v();
  return;
}

// Quote doubling for values placed inside SQL string literals
private static String sql_literal_s(String value_s) {
  // Doubles single quotes, so O'NEIL becomes O''NEIL, and returns null unchanged.
  if (null == value_s) {
    return value_s;
  }
  return value_s.replace("'", "''");
}

// Error end
static void err_v() {
  
  z_mt_n.sql_n.sql_close_v(1, 1);
  
  z_mt_n.end_time_s = z_p.date_time_s(z_p.date_time_now_s(), 0);
  w_err_s = z_p.set_form_length_s(z_p.err_s+" "+z_p.err2_s+" "+z_p.err3_s, 200);

  z_mt_n.update_time("ERROR", w_err_s);
  
  // These make fin_v send "ERROR" to the client and keep the error texts.
  end_s     = "ERROR";
  net_send_s     = "ERROR";

  z_mt_n.trace_v(0, "*?(ERROR)?*"+w_err_s);
  
  // NetSend End
  z_mt_n.time_send_v(z_mt_n.jobg_begin_time_s, z_p.job_s, "ERROR", w_err_s);

  // fin_v goes through err99_v to fine_v, whose System.exit ends the process, so the callers'
  // return statements are not reached.
  fin_v();
}

// End: message to client, then exit
static void fin_v() {
  // NetSend Client
  if (!z_p.e2s_b(client_s,"")) {
	  if (!z_p.e2s_b(end_s,"ERROR")) {
          z_p.err_s = z_p.err2_s = z_p.err3_s = "";        
	  }
	  work_s = "MSG * /SERVER:"+client_s+" /TIME:0 (I) "+net_send_s+" "+z_p.server_name_s+"/"+z_p.system_s+" "+time_job_s+"/"+z_p.job_s+" "+w_err_s;
	  // The characters > < | & become ?, since a Windows command line reads them as redirection,
	  // pipe or command separator; the line is then cut to 120 characters.
	  work_s = z_p.replace_c_s (work_s,'>','?' );
	  work_s = z_p.replace_c_s (work_s,'<','?' );
	  work_s = z_p.replace_c_s (work_s,'|','?' );
	  work_s = z_p.replace_c_s (work_s,'&','?' );
	  if (120 < z_p.length(work_s))
	      work_s = z_p.substring3_s(work_s, 0, 120);
	  // Windows Only - MessageBox
	  if ('W' == z_p.os_c)
	      z_p.command(work_s);
  }
  err99_v();
}

// Error end without job processing
static void err9_v() {
  // Skips the SQL close, status update and messages of err_v, and is used for failures before any
  // job runs.
  w_err_s = z_p.set_form_length_s(z_p.err_s+" "+z_p.err2_s+" "+z_p.err3_s, 200);
  err99_v();
}
// Error log file, then exit
static void err99_v() {

  // Only the paths that set rc = 9 make rc nonzero, so only they write the ERROR_<job>.TXT log.
  if (0 != rc) {
    z_p.log_file_v(0, "ERROR("+z_p.job_s+")"+w_err_s, "ERROR_"+z_p.job_s+".TXT");
  }

  fine_v(); // exit
}

// CGI end, then exit
static void fine_v() {
  if (null!=z_mt_n.cgi_n)
       z_mt_n.cgi_n.end_v();
  System.exit(0);
  return;
} 
}

/**
 * exe section
 */
public class ii_section_l {
	/*
	 * vars
	 */
	ii_z_l z_p;
	ii_z_mt_l z_mt_p;
	/**
	 * work list
	 */
	boolean sw_counter_b=true; // set "_COUNTER"
	/**
	 * resolve the data name in name_s
	 */
	ii_data_l w_data_n; // last set data
	String w_kind_s;	// last set data kind
	String w_name_top_s="";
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
	ii_zz_l w1_s_n;
   	ii_zz_l w2_s_n;
	ii_zz_l w3_s_n;
	ii_zz_l w_type_c_n;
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
	String opt1_s="";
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
}

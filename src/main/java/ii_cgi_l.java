/*
 * Drives one CGI request over standard input and output. begin_b first writes the HTTP header and
 * HTML head. It then checks the PATH_INFO file name, reads form data from QUERY_STRING for GET or
 * from the request body otherwise, percent-decodes each name=value pair and passes it to
 * common_set_data_b. Page progress is kept in cgi_z_p.sw_cgi (0 nothing written, 1 head, 2 body
 * opened, 3 closed), and head_v, body_v and end_v each act only from their own state, so repeated
 * calls write nothing twice. Errors go out as red HTML blocks, and abort_v also hands them to
 * error_log_v.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class ii_cgi_l {
	ii_z_l    cgi_z_p;
	ii_z_mt_l cgi_z_mt_p;
	BufferedReader in_n;
	PrintStream    out_n;
	/**
	 * Offset in PATH_INFO where the file name starts, one past the value last_index2c_i gives for
	 * '/'; begin_b sets it, and head_v and form_v read it.
	 */
	int     begin=0;
	boolean form_b=false;
	public void console_write_v(String data_s) {
						out_n.println(data_s);
	}
	// escapes text for output inside HTML
	String html_s(String data_s) {
		if(null==data_s) {
			return data_s;
		}
		// & is replaced first so the entities added afterwards are not escaped a second time.
		return data_s.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
	}
	public boolean begin_b(String info_s) {
		cgi_z_p.cgi_info_s=info_s;
		begin=cgi_z_p.last_index2c_i(info_s,'/');
		        ++begin;
		int period=cgi_z_p.last_index2c_i(info_s,'.');
		// begin must already be set here, since head_v takes the html lang attribute from the two
		// characters at begin+5.
		head_v(info_s);
		String type_s="???";
			   // Set after head_v, so it replaces the "CGI" that head_v stores on the first call.
			   cgi_z_p.person_s=" (CGI)";
		// Runs at most once: each break records a reason in type_s and drops to the abort after
		// the loop, while success returns from inside.
		for(;;) {
			if(-1==period)            {
				break;
			}
			// Prefix (5 characters at begin), language (2 at begin+5), '_' (begin+7) and job (10
			// at begin+8) need 18 characters before the period, as in real_ja_ABCD801234.
			if(begin+  18>period)     {
				type_s="length(over 18)";
				break;
			}
			cgi_z_p.cgi_info_begin_s=cgi_z_p.substring3_s(      info_s,        0,  begin+8);
			cgi_z_p.cgi_info_job_s  =cgi_z_p.upper_s(cgi_z_p.substring3_s(   info_s, begin+8,   10));
			cgi_z_p.cgi_info_end_s  =cgi_z_p.substring2_s(       info_s,              period);
			// The five characters at begin choose the mode: "real_" sets test_s to REAL, "test_"
			// to TEST, anything else aborts.
			if(false==cgi_z_p.e2s_b("real_",  cgi_z_p.substring3_s(cgi_z_p.cgi_info_begin_s,begin,5))) {
				if(true==cgi_z_p.e2s_b("test_",  cgi_z_p.substring3_s(cgi_z_p.cgi_info_begin_s,begin,5))) {
									cgi_z_p.test_s="TEST";                        
								}
				else {
									type_s="real_/test_";                         
									break;
								}
			}
			else    {
									cgi_z_p.test_s="REAL";                        
			}
			if('_'!=cgi_z_p.at_s_c(cgi_z_p.cgi_info_begin_s,begin + 7)) {
									type_s="not(_,8)";                            
									break;
			}
				    cgi_z_p.lang_s      =cgi_z_p.upper_s(cgi_z_p.substring3_s(cgi_z_p.cgi_info_begin_s,begin + 5, 2));
			if(false==job_b(cgi_z_p.cgi_info_job_s)) {
									type_s="not found job";                       
									break;
			}
					String data_s="";
					String method_s=cgi_z_p.environment_s("REQUEST_METHOD");
					if(null==method_s) {
						method_s="";
					}
					if(true==cgi_z_p.e2s_b(method_s,"GET")) {
						data_s=cgi_z_p.environment_s("QUERY_STRING");
							if(null==data_s) {
								  data_s="";
						}
					}
					else    {
						String length_s=cgi_z_p.environment_s("CONTENT_LENGTH");
							if(null==length_s) {
								  length_s="";
							}
						if(false==cgi_z_p.e2s_b(length_s,"")) {
							int length=cgi_z_p.to_int1s_i(length_s);
								try {
									for(int cnt=0;cnt<length;++cnt) {
										data_s +=  (char) in_n.read();
									}
								}
								catch(Exception e) {
								}
						}
					}
					if(false==cgi_z_p.e2s_b(data_s,"")) {
									String [] sx=cgi_z_p.split_sx(data_s,'&');
												  ii_zz_l name  =new ii_zz_l();
												  ii_zz_l value =new ii_zz_l();
									boolean ok=true;
									for(int n=0; n<cgi_z_p.count_sx_i(sx); ++n) {
										// Any pair that fails to split or decode aborts the whole
										// request, naming the raw pair.
										if(false==cgi_z_mt_p.name_value_b(name,value,sx[n])) {
											abort_v("NAME=VALUE["+ sx[n] +"]");
											return false;
										}
											if(false==decode_b(name,     name.s)) {
												  abort_v("ENCODE NAME["+  sx[n] +"]");
												  return false;
										}
											if(false==decode_b(value,    value.s)) {
												  abort_v("ENCODE VALUE["+ sx[n] +"]");
												  return false;
										}
										// A decoded name still holding '=' is read as a
										// comma-separated list of name=value pairs set under their
										// names as written; a failing entry ends that list and
										// makes the result false, but later pairs still run.
										if(-1!=cgi_z_p.index2c_i(name.s,'=')) {
												String [] sz=cgi_z_p.split_sx(name.s,',');
												for(int cnt=0; cnt<cgi_z_p.count_sx_i(sz); ++cnt) {
													cgi_z_mt_p.name_value_b(name,value,sz[cnt]);
													if(false==common_set_data_b(name.s,value.s)) {
														ok=false;
														break;
													}
												}
										}
										else {
											if(false==common_set_data_b(cgi_z_p.upper_s(name.s),value.s)) {
														return false;
											}
										}
									}
									return ok;
					}
					return true;
		}
		abort_v("PATH_INFO("+ type_s +")");
		return false;
	}
	// the page head, once: Content-Type, html lang (from the PATH_INFO), the colour classes
	public void head_v(String info_s) {
		if(0==cgi_z_p.sw_cgi) {
			cgi_z_p.sw_cgi=1;
			cgi_z_p.person_s="CGI";
			try {
				       out_n=new PrintStream(System.out,true,"UTF-8");
				in_n=new BufferedReader(  new InputStreamReader(System.in)  );
			}
			catch(UnsupportedEncodingException e) {
			}
			catch(Exception e) {
			}
					console_write_v("Content-Type: text/html;");
					console_write_v("");
					// Falls back to ja when the PATH_INFO is too short to hold a language code at
					// begin+5.
					console_write_v("<!DOCTYPE html><html lang=\""+ (cgi_z_p.length(info_s)>begin+7? html_s(cgi_z_p.lower_s(cgi_z_p.substring3_s(info_s,begin+5,2))):"ja") +"\"><head><meta charset=\"UTF-8\">");
					console_write_v("<style type=\"text/css\"><!--");
					console_write_v(".bold,.BOLD{font-weight:bold}");
					console_write_v(".black,.BLACK{color:white;background:black}");
					console_write_v(".silver,.SILVER{color:black;background:silver}");
					console_write_v(".gray,.GRAY{color:white;background:gray}");
					console_write_v(".white,.WHITE{color:black;background:white}");
					console_write_v(".maroon,.MAROON{color:white;background:maroon}");
					console_write_v(".red,.RED{color:white;background:red}");
					console_write_v(".purple,.PURPLE{color:white;background:purple}");
					console_write_v(".fuchsia,.FUCHSIA{color:black;background:fuchsia}");
					console_write_v(".green,.GREEN{color:white;background:green}");
					console_write_v(".lime,.LIME{color:black;background:lime}");
					console_write_v(".olive,.OLIVE{color:white;background:olive}");
					console_write_v(".yellow,.YELLOW{color:black;background:yellow}");
					console_write_v(".navy,.NAVY{color:white;background:navy}");
					console_write_v(".blue,.BLUE{color:white;background:blue}");
					console_write_v(".teal,.TEAL{color:white;background:teal}");
					console_write_v(".aqua,.AQUA{color:black;background:aqua}");
					console_write_v("--></style>");
		}
	}
	boolean common_set_data_b(String name_s,String value_s) {
			String string_s;
		// Only the #_JOB case can fail: its value is upper-cased and must pass job_b; other names
		// never make this return false.
		if(true==cgi_z_p.e2s_b(name_s,"#_JOB")) {
			string_s=cgi_z_p.upper_s(value_s);
			if(false==job_b(string_s)) {
							abort_v("_JOB["+ string_s +"]");
							return false;
			}
							cgi_z_p.job_s    =string_s;
							cgi_z_p.job_cgi_s=string_s;
		}
		else if(true==cgi_z_p.e2s_b(name_s,"#_PERSON")) {
							cgi_z_p.person_cgi_s=value_s;
		}
		else if(true==cgi_z_p.e2s_b(name_s,"#_PASSWORD")) {
							cgi_z_p.password_cgi_s=value_s;
		}
		else    {
					   cgi_z_mt_p.common_set_data_n(name_s,value_s);
		}
		return true;
	}
	public ii_cgi_l(ii_z_l z_p,ii_z_mt_l z_mt_p) {
		cgi_z_p   =z_p;
		cgi_z_mt_p=z_mt_p;
	}
	public boolean job_b(String data_s) {
		// Accepts exactly ten characters: four letters A-Z whose first is not W, X or Y, then
		// "80", then four digits; e.g. ABCD801234 passes, while XBCD801234 and ABCD811234 fail.
		if(10!=cgi_z_p.length(data_s)) {
				return false;
		}
		if('V' < cgi_z_p.at_s_c(data_s,0) && 'Z' > cgi_z_p.at_s_c(data_s,0)) {
				return false;
		}
		for(int n=0; n<4; ++n) {
			if('A' > cgi_z_p.at_s_c(data_s,n) || 'Z' < cgi_z_p.at_s_c(data_s,n)) {
				return false;
			}
		}
		if('8'!=cgi_z_p.at_s_c(data_s,4) || '0'!=cgi_z_p.at_s_c(data_s,5)) {
				return false;
		}
		for(int n=6; n<10; ++n) {
			if('0' > cgi_z_p.at_s_c(data_s,n) || '9' < cgi_z_p.at_s_c(data_s,n)) {
				return false;
			}
		}
			              // A passing code is stored right away, so even the check made from
			              // begin_b changes job_s.
			              cgi_z_p.job_s    =data_s;
							cgi_z_p.job_cgi_s=data_s;
		return true;
	}
	boolean decode_b(ii_zz_l z_zz,String s) {
		ArrayList<Byte> bt=new ArrayList<Byte>();
		byte[] byte_x;
		// E.g. a%2Bb+c: 'a' is copied, %2B gives byte 0x2B ('+'), 'b' is copied and '+' becomes a
		// space, so the result is "a+b c".
		for(int i=0; i<cgi_z_p.length(s);) {
			if('%'!=cgi_z_p.at_s_c(s,i)) {
				cgi_z_p.add_b(bt,(byte) ('+'==cgi_z_p.at_s_c(s,i)?' ':cgi_z_p.at_s_c(s,i)  ));
				       ++i;
				continue;
			}
								i+=3;
			// A '%' with fewer than two characters after it fails the decode.
			if(i>cgi_z_p.length(s))       {
				return false;
			}
			cgi_z_p.add_b(bt,(byte) cgi_z_p.to_int2s_i(cgi_z_p.substring3_s(s,i-2,2),16));
		}
		byte_x=new byte[bt.size()];
		for(int i=0; i<byte_x.length; ++i) byte_x[i]=bt.get(i);
		// Bytes are gathered before decoding, so a multi-byte UTF-8 sequence spread over several
		// %XX escapes comes out as one character.
		z_zz.s=new String(byte_x,java.nio.charset.StandardCharsets.UTF_8);
		return true;
	}
	public void test_v() {
		// Any mode other than REAL, including an unset one, prints the banner; it appears at body
		// start and again from end_v.
		if(false==cgi_z_p.e2s_b(cgi_z_p.test_s,"REAL")) {
			console_write_v("<div class=\"purple\">");
			console_write_v("*(test)*(test)*(test)*<br>");
			console_write_v("*(test)*(test)*(test)*</div>");
		}
	}
	public void body_v() {
		if(1==cgi_z_p.sw_cgi) {
				               cgi_z_p.sw_cgi=2;
				console_write_v("</head><body>");
						       test_v();
		}
	}
	public void end_v() {
						body_v();
		if(2==cgi_z_p.sw_cgi) {
										   cgi_z_p.sw_cgi=3;
										   test_v();
										   console_write_v("</body></html>");
		}
	}
	public void error_v(String data_s) {
				body_v();
				console_write_v("<div class=\"red\">*ERROR* "+ html_s(data_s) +"</div>");
	}
	public void abort_v(String data_s) {
				body_v();
				console_write_v("<div class=\"red\">");
				console_write_v("********************************************************************************<br>");
				console_write_v("**********************( program error )********************************************<br>");
				console_write_v( html_s(data_s) +"<br>");
				console_write_v("********************************************************************************<br>");
				console_write_v("********************************************************************************</div>");
				cgi_z_mt_p.error_log_v(data_s);
	}
	public void form_v(String comment_s) {
		if(true==form_b) {
			return;
		}
				   form_b=true;
		body_v();
		// Posts back to the same file name (PATH_INFO from begin onward), with the job carried in
		// the hidden _job field.
		console_write_v("<form action=\""+ html_s(cgi_z_p.substring2_s(cgi_z_p.cgi_info_s,begin)) +"\" method=\"post\">");
		console_write_v("<input type=\"hidden\" name=\"_job\" value=\""+ cgi_z_p.lower_s(cgi_z_p.job_cgi_s) +"\">");
		console_write_v("<br>"+ comment_s);
		// Person and password fields appear only when e4s_b matches menu_security_s against J, P
		// or A; password_v uses the same test.
		if(true==cgi_z_p.e4s_b(cgi_z_p.menu_security_s,"J","P","A")) {
			console_write_v("<br>PERSON <input type=\"text\" name=\"_person\" size=\"8\" maxlength=\"8\"");
			console_write_v(" value=\""+ html_s(cgi_z_p.person_cgi_s) +"\">");
			console_write_v("PASSWORD <input type=\"password\" name=\"_password\" size=\"16\" maxlength=\"16\">");
		}											   
		else {                                            
			console_write_v("<br><br>");                  
		}                                                 
		console_write_v("<input type=\"submit\" value=\"EXECUTION\"></form>");
	}
	public void password_v() {
		if(true==cgi_z_p.e4s_b(cgi_z_p.menu_security_s,"J","P","A")) {
			// Only a failed check changes cgi_password_b, setting it false; success leaves it as
			// it was.
			if(false==cgi_z_mt_p.program_p.password_b(0)) {
				error_v("PERSON OR PASSWORD");
									       cgi_z_p.cgi_password_b=false;
			}
		}
	}
}

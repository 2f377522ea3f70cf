/*
 * Holds one named data item: its value text, display attributes (font, colours) and layout numbers
 * (line, column, lengths). Constructors upper-case the name and turn an empty type into a single
 * space. The copy constructor copies every field without calling init_v, sharing the same Font and
 * Color references. set_i stores a new value after checking it against type1_s and the lengths,
 * and set_color_Brush_n turns colour strings into Color objects.
 */
import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;

public class ii_data_l {
	ii_z_l   z_p;
	public String data_s                               ="";
	public String data_save_s                          ="";
	public String name_s                               ="";
	public String title_s                              ="";
	public String select_s                             ="";
	public String section1_s                           ="";
	public String section2_s                           ="";
	public String check_s                              ="";
	public String check2_s                             ="";
	public String click_s                              ="";
	public String message_s                            ="";
	/**
	 * set_i treats "+" or "-" as a decimal number, "F" as floating and anything else as text;
	 * compare_save_b passes only its first character.
	 */
	public String type1_s                              =" ";
	public String alias_s                              ="";
	public String where_s                              ="";
	public Font  Font_n;
	public Color Brush_n;
	public Color org_Brush_n;
	public Color save_Brush_n;
	public String font_s;

	public int line=0;
	public int column=0;
	public int length0=0;                              
	/**
	 * length1 is the text width or, for numbers, the limit on integer digits plus length2 decimal
	 * places, a minus sign not counted; 0 means no limit.
	 */
	public int length1=0;                              
	public int length2=0;                              
	public int  filler=1;
	public int  left_cnt=-1;
	public char mark1_c               =' ';            
	public char mark2_c               =' ';            
	public String mark3_s             ="";             
	public String mark4_s             ="";             
	public int  mark5=0;                               
	public String dictionary_check_s  ="";             
	public String dictionary_table_s  ="";             
	public String dictionary_left_s   ="";             
	public String input_s             ="";
	public char type2_c=' ';                         
	public ii_data_l(ii_z_l  z_p) {
		init_v(z_p);
	}
	public ii_data_l(String name_s,ii_z_l  z_p) {
		init_v(z_p);
		this.name_s=z_p.upper_s(name_s);
	}
	public ii_data_l(String name_s,String data_s,String type1_s,ii_z_l  z_p) {
		init_v(z_p);
		this.name_s=z_p.upper_s(name_s);
		this.data_s=data_s;
		this.type1_s=z_p.e2s_b(type1_s,"")?" ":type1_s;
	}
	public ii_data_l(String name_s,String data_s,String type1_s,int line,int column,int length0,int length1,int length2,ii_z_l z_p) {
		init_v(z_p);
		this.name_s=z_p.upper_s(name_s);
		this.data_s=data_s;
		this.type1_s  =z_p.e2s_b(type1_s ,"")?" ":type1_s;
		this.line=line;
		this.column=column;
		this.length0=length0;
		this.length1=length1;
		this.length2=length2;
	}
	public ii_data_l(ii_data_l data_p) {
						z_p = data_p.z_p;
						data_s=data_p.data_s;
						data_save_s=data_p.data_save_s;
						name_s=data_p.name_s;
						title_s=data_p.title_s;
						select_s=data_p.select_s;
						section1_s=data_p.section1_s;
						section2_s=data_p.section2_s;
						check_s=data_p.check_s;
						check2_s=data_p.check2_s;
						click_s=data_p.click_s;
						message_s=data_p.message_s;
						type1_s=data_p.type1_s;
						alias_s=data_p.alias_s;
						where_s=data_p.where_s;
						Font_n  =data_p.Font_n;
						Brush_n=data_p.Brush_n;
						org_Brush_n=data_p.org_Brush_n;
						save_Brush_n=data_p.save_Brush_n;
						font_s=data_p.font_s;
						line= data_p.line;
						column= data_p.column;
						length0= data_p.length0;
						length1=data_p.length1;
						length2= data_p.length2;
						filler=data_p.filler;
						left_cnt=data_p.left_cnt;
						mark1_c=data_p.mark1_c;
						mark2_c=data_p.mark2_c;
						mark3_s=data_p.mark3_s;
						mark4_s=data_p.mark4_s;
						mark5=data_p.mark5;
						dictionary_check_s=data_p.dictionary_check_s;
						dictionary_table_s=data_p.dictionary_table_s;
						dictionary_left_s=data_p.dictionary_left_s;
						input_s=data_p.input_s;
						type2_c=data_p.type2_c;
	}
	void init_v(ii_z_l  z_p) {
		this.z_p=z_p;
		font_s=z_p.font_s;
		// Outside IMENU, Font_n and both brushes stay null.
		if(true==z_p.e2s_b(z_p.main_program_s,"IMENU")) {
			Font_n      =z_p.Font_n;
			Brush_n     =z_p.Brush_n('W');             
			org_Brush_n =z_p.Brush_n('W');             
		}
	}
	// accepts "R<red>G<green>B<blue>"; anything else is looked up by its first character
	public Color set_color_Brush_n(String color_s) {
		int n=0;
		int next=0;
		int R=255;
		int G=255;
		int B=255;
		// The shortest triple, R0G0B0, has six characters, so anything of five or fewer goes
		// straight to Brush_n with its first character, or a space when empty.
		if(5>=z_p.length(color_s)                                                  ) {
							                                               return z_p.Brush_n(z_p.e2s_b(color_s,"")?' ':z_p.at_s_c(color_s, 0)); 
		}
		// n counts the letters seen and must step through R, G, B in order; each letter closes the
		// number since the previous one, and the extra pass at cnt==length closes blue. E.g.
		// R255G128B0 gives Color(255,128,0), and the letters may be lower case.
		for(int cnt=0; cnt<=z_p.length(color_s); ++cnt) {
			if(cnt==z_p.length(color_s)                                            ) {
								if(3!=n) {
									                                           return z_p.Brush_n(z_p.e2s_b(color_s,"")?' ':z_p.at_s_c(color_s, 0)); 
								}
								B=z_p.to_int1s_i(z_p.substring3_s( color_s,next,cnt-next));
								if(255<B) {
									                                           // Values above 255 are clamped so the Color
									                                           // constructor accepts them.
									                                           B=255;                     
								}
								break;
			}
			else if('R'==z_p.at_s_c(z_p.upper_s(color_s),cnt)                      ) {
								if(  0!=n) {
									                                           return z_p.Brush_n(z_p.e2s_b(color_s,"")?' ':z_p.at_s_c(color_s, 0)); 
								}
								++n;
								next=cnt+1;
			}
			else if('G'==z_p.at_s_c(z_p.upper_s(color_s),cnt)                      ) {
								if(  1!=n) {
									                                           return z_p.Brush_n(z_p.e2s_b(color_s,"")?' ':z_p.at_s_c(color_s, 0)); 
								}
								R=z_p.to_int1s_i(z_p.substring3_s( color_s,next,cnt-next));
								if(255<R) {
									                                           R=255;                     
								}
								++n;
								next=cnt+1;
			}
			else if('B'==z_p.at_s_c(z_p.upper_s(color_s),cnt)                      ) {
								if(  2!=n) {
									                                           return z_p.Brush_n(z_p.e2s_b(color_s,"")?' ':z_p.at_s_c(color_s, 0)); 
								}
								G=z_p.to_int1s_i(z_p.substring3_s( color_s,next,cnt-next));
								if(255<G) {
									                                           G=255;                     
								}
								++n;
								next=cnt+1;
			}
			else if('0'>z_p.at_s_c(color_s, cnt)||'9'<z_p.at_s_c(color_s, cnt)     ) {
								                                               // Any character that is neither R, G, B nor a digit
								                                               // drops back to the first-character lookup.
								                                               return z_p.Brush_n(z_p.e2s_b(color_s,"")?' ':z_p.at_s_c(color_s, 0)); 
			}
		}
					return new Color(R,G,B);                   
	}
	public void color_v(String color_s       ) {
							Brush_n=set_color_Brush_n(color_s);
	}
	public void org_color_v(String color_s       ) {
								org_Brush_n=set_color_Brush_n(color_s);
								color_v(color_s);
	}
	public boolean compare_save_b(String name_s) {
					ii_zz_l zz=new ii_zz_l();
		// True only when z_p.compare returns 0 for name_s against data_save_s, given type1_s's
		// first character; zz is a scratch holder dropped afterwards.
		if( 0==(z_p.compare(zz, name_s,z_p.at_s_c(type1_s,0),0,1,0,data_save_s)) ) {
				return true;
		}                                      
		return  false;
	}
	/**
	 * Records the message in err_s and returns 5, the same code the over-length and overflow
	 * checks use.
	 */
	int under_flow(String data_s) {
		z_p.err_s="under flow ("+ name_s +"{,"+ z_p.to_i_s(length2) +"}) \""+ data_s +"\"";
					return 5;                    
	}
	/**
	 * Returns 0 when the value is stored cleanly, 9 when the number cannot be parsed (data_s
	 * unchanged) and 5 when it was cut or is too long; on 5 the value is still stored and
	 * z_p.err_s holds the reason.
	 */
	public int set_i(String data_s) {
		int length=0;
		int result=0;
		if(true==z_p.e3s_b(type1_s,"+","-")) {
				BigDecimal b=z_p.to_decimal_d(data_s, z_p.at_s_c(type1_s,0), z_p.decimal_d(0), 1);
				if(false==z_p.return_b) {
					return 9;
				}
			this.data_s=z_p.to_d_s(b);
			this.data_s=z_p.numeric_revision_s(this.data_s);         
			// length becomes the count of characters before the '.', or the whole length when
			// there is none; decimals beyond length2 are cut off and reported as under flow.
			if(-1==(length=z_p.index2c_i( this.data_s,'.'))) {  
								length=z_p.length(this.data_s);
			}
			else if(0==length2) {
								this.data_s=z_p.substring3_s( this.data_s,0,length);
								result=under_flow(data_s);
			}
			else if(length2<z_p.length(this.data_s) - (length+1)) {
								// E.g. length2 2 and text 123.456: '.' is at 3 and 2 < 7-4, so the
								// value becomes 123.45 and under flow is reported.
								this.data_s=z_p.substring3_s( this.data_s,0,length+length2+1);
								result=under_flow(data_s);
			}
		}
		else if(true==z_p.e2s_b(type1_s,"F")) {        
			double n=z_p.to_double_o(data_s, '-', 0.0,1);
				if(false==z_p.return_b) {
					return 9;
				}
			this.data_s=z_p.to_o_s(n);                          
		}
		else {                                         
			this.data_s=data_s;
			// Text with length1 0 is stored as given, with no width check.
			if(0==length1) {
						                                          return 0;
			}
			this.data_s=z_p.set_form_length_s(data_s, length1);
										// set_form_length_s changed the text, so it did not fit in
										// length1; the fitted text is kept and 5 returned.
										if(false==z_p.e2s_b(data_s,this.data_s)) {
				z_p.err_s="over length ("+ name_s +"{"+ z_p.to_i_s(length1) +"}<"+ z_p.to_i_s(z_p.form_length(data_s)) +") \""+ data_s +"\"";
				return 5;                           
			}
			return 0;
		}
										length +=length2;
										// A leading minus sign is not counted; it is tested on the
										// caller's input.
										length +=(true==z_p.starts_with_b(data_s,"-")?-1:0)                        ;
		// E.g. length1 5, length2 2: 123.45 gives 3+2=5 and passes, while 1234.5 gives 4+2=6 and
		// overflows.
		if(0!=length1&&length>length1) {
			z_p.err_s="over flow ("+ name_s +"{"+ z_p.to_i_s(length1) +"}) \""+ data_s +"\"";
										  return 5;                           
		}
										return result;
	}
}

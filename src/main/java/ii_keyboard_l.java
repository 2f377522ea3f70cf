import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ii_keyboard_l
{
	ii_z_l		z_p;
	ii_z_mt_l	z_mt_p;
	ii_data_l	data_p	= null;
	boolean		sw_insert_b	= false;
	int	line	= 0;
	int	column	= 0;
	/**
	 * form is the display columns before the caret, and unicode is the caret index in c_key_a.
	 */
	int	form		= 0;
	int	form_length			= 0;
	int	unicode	= 0;
	/**
	 * This is the width of the character under the caret, set in caret_v. It is 0 when the caret
	 * is past the end.
	 */
	int	form_old;
	/**
	 * -1 means no selection is active.
	 */
	int	key_copy_start		= -1;
	int	key_copy_form		= 0;
	/**
	 * A value of 1 means an error message is showing and the next key clears it.
	 */
	int	sw_err				= 0;
	ArrayList<Character>	c_key_a	= new ArrayList<>();
	ArrayList<Character>	c_w_a	= new ArrayList<>();
	String	type_s;
	BigDecimal	w_d;
	double		w_o;
	String			w_s;
	char[]			today_c8	= new char[8];
	// high surrogate waiting for its low half
	char		surrogate_c	= ' ';
	public int			sw_surrogate			= 0;

	void display_v()
	{
		z_p.t_v(z_p.KE,"display_v(");
		z_mt_p.program_p.paint_list_n.add_v(z_p.set_display_s(data_p.type2_c,z_p.to_ca_s(c_key_a)),line,column,data_p.length0,data_p.font_s,data_p.Font_n,data_p.Brush_n);
		z_p.t_v(z_p.KE,"display_v)");
	}

	/**
	 * c_key_a holds the shown text and c_w_a the working copy. Edits go to c_w_a and are copied
	 * back only after they pass the checks.
	 */
	void	key_from_w_v()
	{c_key_a = z_p.to_ca_ca(c_w_a);}

	void	w_from_key_v()
	{c_w_a = z_p.to_ca_ca(c_key_a);}

	public void auto_v(int	sw_start,String	string)
	{
		z_p.t_v(z_p.KE,"auto_v(" + string);
		// With sw_start 1 the field starts empty and is committed at the end. Otherwise the text
		// is added at the caret.
		if(1 == sw_start)
		{
			z_p.clear_c_v(c_w_a);
			key_from_w_v();
			unicode = 0;
			form	= 0;
			form_length = 0;
			form_old = 0;
		}
		if(z_p.e2s_b(type_s,"J"))
 			string	= z_p.full_size_s(string);
		for(int ii=0;ii < z_p.length(string);ii++)
		{
			char c	= z_p.at_s_c(string,ii);
			if('R' == data_p.type2_c)
			{
				if(z_p.is_lower_b(c))
					c	= z_p.to_upper_c(c);
				else
				if(z_p.is_upper_b(c))
					c	= z_p.to_lower_c(c);
			}
			// control characters are entered as '?'
			int		sw	= key_press_i(c < ' ' ? '?' : c);
			// Stops at the first key that is rejected or that ends the input.
			if(2 != sw)	break;
		}
		w_from_key_v();
		if(1 == sw_start)
		{
			keyboard_ok_v();
			unicode = 0;
			form	= 0;
			form_length = 0;
			form_old = 0;
		}
		display_v();
	}

	boolean		check_change_type_all_b()	{
		z_p.t_v(z_p.KE,"check_change_type_all_b(");
		ii_zz_l	zz	= new ii_zz_l();
		// A single type applies to every position, so shifting characters after a delete cannot
		// change the result. Otherwise every character is checked again, and may be rewritten, for
		// its new position.
		if(1 < z_p.length(type_s))
		{
			for(int ii=0;ii < z_p.count_c_i(c_w_a);ii++)
			{
				zz.c	= z_p.at_c(c_w_a,ii);
				if(0 != check_key_i(zz,get_type_c(ii),ii,data_p))
					return(false);
				z_p.set_c_v(c_w_a,ii,zz.c);
			}
		}
		return(true);
	}

	boolean			check_length_b()	{
		z_p.t_v(z_p.KE,"check_length_b(");
		w_s	= z_p.to_ca_s(c_w_a);
		// length0 limits the display width. For non numeric types, length1 limits the character
		// count.
		if(z_p.form_length(w_s) > data_p.length0)
		{
			z_p.t_v(z_p.KE,"check_length_b)1");
			
			return(false);
		}
		if(z_p.e3s_b(type_s,"-","+")) {
			if(z_p.e2s_b(w_s,""))
			{
				z_p.t_v(z_p.KE,"check_length_b)2");
			
				return(true);
			}
			else
			{
				if(z_p.ends_with_b(w_s,".") || z_p.ends_with_b(w_s,"-"))
					w_s	= w_s + "0";
				w_d	= z_p.to_decimal_d(w_s,'-',z_p.decimal_d(0),0);
				if(!z_p.return_b) {
					z_p.t_v(z_p.KE,"check_length_b)3");
					
					return(false);
				}
				w_s	= z_p.to_d_s(w_d);
				int		decimal_point	= z_p.index2c_i(w_s,'.');
				// too many decimal places
				if(0 != data_p.length2 && -1 != decimal_point && data_p.length2 < z_p.length(w_s) - decimal_point - 1) {
					z_p.t_v(z_p.KE,"check_length_b)4");
					
					return(false);
				}
				// number of integer digits
				int		w_len;
				if(-1 == decimal_point)
					w_len = z_p.length(w_s);
				else
					w_len = decimal_point;
				int		ii_min;
				if(z_p.starts_with_b(w_s,"-")) {
					w_len--;
					ii_min = 1;
				} else
					ii_min = 0;
				// length1 is the total digit count and length2 the decimal places. For example,
				// with 5 and 2, "123.45" passes and "1234" fails.
				if(w_len > data_p.length1 - data_p.length2) {
					if(0 != data_p.length1 - data_p.length2) {
						z_p.t_v(z_p.KE,"check_length_b)5");
						
						return(false);
					} else
					if(!z_p.e2s_b(z_p.substring3_s(w_s,ii_min,w_len),"0")) {
						z_p.t_v(z_p.KE,"check_length_b)6");
						
						return(false);
					}
				}
				z_p.t_v(z_p.KE,"check_length_b)7");
				
				return(true);
			}
		}
		else
		if(z_p.length(w_s) > data_p.length1) {
			z_p.t_v(z_p.KE,"check_length_b)8");
			
			return(false);
		}
		z_p.t_v(z_p.KE,"check_length_b)9");
		
		return(true);
	}

	char	get_type_c(int	ii)	{
		// Positions past the end of type_s use its last type. For example, with "N9" position 5
		// gets '9'.
		if(ii < z_p.length(type_s))
			return(z_p.at_s_c(type_s,ii));
		else
			return(z_p.at_s_c(type_s,z_p.length(type_s) - 1));
	}

	public int key_press_i(char c)
	{
		z_p.t_v(z_p.KE,"key_press_i(");
		// position behind the overwritten character
		int before = 0;
		if(1 == sw_err)
		{
			z_mt_p.program_p.display_msg_v(1);
			sw_err = 0;
		}
		int kind_w0 = z_p.kind_code(c);
		int result = 2;
		int iv = unicode;
		// These locals shadow the caret fields and are copied back only when the key is accepted.
		// A rejected key therefore leaves form and unicode unchanged.
		int form = this.form;
		// a high surrogate is held until the low one arrives
		if(0 == sw_surrogate && 4 == kind_w0)
		{
			surrogate_c = c;
			sw_surrogate = 1;
			z_p.t_v(z_p.KE,"key_press_i)1");
			return(result);
		}
		// 9: rejected, 5: accepted in place, 0 and 1: accepted and checked
		int state = 9;
		ii_zz_l zz = new ii_zz_l();
		zz.c = c;
		// A low half that arrives with a held high half is handled here. Any other character that
		// arrives while a high half is held skips all checks and ends as rejected.
		if(1 != sw_surrogate || 5 == kind_w0)
		{
			if(-1 != key_copy_start)
			{
				display_v();
				key_copy_start = -1;
			}
			if(0 == check_key_i(zz,get_type_c(iv),iv,data_p))
			{
				w_from_key_v();
				// Insert applies only with a character under the caret. At the end of the text the
				// key is appended instead.
				if(sw_insert_b && 0 != form_old) {
					z_p.insert_c_v(c_w_a,iv,zz.c);
					if(1 == sw_surrogate)
						z_p.insert_c_v(c_w_a,iv,surrogate_c);
					if(check_length_b()) {
						form += z_p.form_length(zz.c);
						iv++;
						if(1 == sw_surrogate)
							iv++;
						state = 5;
					}
				}
				else
				if(0 == kind_w0) {
					// combining character joins the preceding one
					if(0 != iv) {
						if(iv >= z_p.count_c_i(c_w_a)) {
							z_p.add_c(c_w_a,zz.c);
						}
						else {
							z_p.insert_c_v(c_w_a,iv,zz.c);
							if(z_p.count_c_i(c_w_a) > data_p.length0) {
								// drop the following character to keep the length
								int	ii = iv + 1;
								if(z_p.e3i_b(z_p.kind_code(z_p.at_c(c_w_a,ii)),4,5)) {
									z_p.remove_c_v(c_w_a,ii);
									ii++;
								}
								if(ii < z_p.count_c_i(c_w_a)) {
									z_p.remove_c_v(c_w_a,ii);
									ii++;
								}
								for(;ii < z_p.count_c_i(c_w_a);ii++) {
									if(0 != z_p.kind_code(z_p.at_c(c_w_a,ii)))
										break;
									z_p.remove_c_v(c_w_a,ii);
								}
							}
						}
						int	ii;
						String	row	= "";
						for(ii=iv;-1 < ii;ii--) {
							row = z_p.at_c(c_w_a,ii) + row;
							if(0 != z_p.kind_code(z_p.at_c(c_w_a,ii)))
								break;
						}
						// accepted only if it does not widen the base character
						if(!z_p.e3i_b(z_p.kind_code(z_p.at_c(c_w_a,ii)),4,5) && z_mt_p.font_width(row) <= z_mt_p.font_width(z_p.substring3_s(row,1,1)))
							state = 0;
					}
				}
				else
				if(iv < z_p.count_c_i(c_w_a)) {
					// overwrite mode
					before = unicode;
					// Kinds 0 and 3 count as kind 1 when deciding how the overwrite fits.
					int	before_kind	= z_p.kind_code(z_p.at_c(c_w_a,before));
					if(z_p.e3i_b(before_kind,0,3))
						before_kind = 1;
					int	before2_kind;
					// This removes the combining characters that belonged to the overwritten one.
					// before2_kind is -1 when nothing follows.
					while(true) {
						if(before + 1 >= z_p.count_c_i(c_w_a)) {
							before2_kind = -1;
							break;
						}
						before2_kind = z_p.kind_code(z_p.at_c(c_w_a,before + 1));
						if(0 != before2_kind)
							break;
						z_p.remove_c_v(c_w_a,before + 1);
					}
					if(3 == before2_kind)
						before2_kind = 1;
					// For a surrogate pair the high half goes here and the low half is placed
					// after it by the branch below.
					z_p.set_c_v(c_w_a,before++,z_p.e3i_b(kind_w0,4,5) ? surrogate_c : zz.c);
					// A kind 1 character over a kind 2 one gets a space inserted after it, unless
					// it was the last character.
					if(1 == kind_w0) {
						if(1 == before_kind)
							state = 1;
						else
						if(2 == before_kind) {
							if(-1 != before2_kind)
								z_p.insert_c_v(c_w_a,before++,' ');
							state = 1;
						}
						else {
							z_p.set_c_v(c_w_a,before,' ');
							state = 0;
						}
					}
					else
					if(2 == kind_w0) {
						// A kind 2 character over a kind 1 one also takes a following kind 1
						// character. Otherwise it leaves a space, so the characters after it stay
						// in place.
						if(1 == before_kind) {
							if(-1 == before2_kind)
								state = 1;
							else
							if(1 == before2_kind) {
								z_p.remove_c_v(c_w_a,before);
								state = 1;
							} else {
								z_p.set_c_v(c_w_a,before++,' ');
								if(2 == before2_kind)
									state = 1;
								else
								{
									z_p.remove_c_v(c_w_a,before);
									state = 0;
								}
							}
						}
						else
						if(2 == before_kind)
							state = 1;
						else {
							z_p.remove_c_v(c_w_a,before);
							state = 0;
						}
					} else {
						if(1 == before_kind) {
							if(-1 == before2_kind) {
								z_p.add_c(c_w_a,zz.c);
								state = 1;
							}
							else {
								z_p.set_c_v(c_w_a,before++,zz.c);
								if(1 == before2_kind)
									state = 1;
								else
								if(2 == before2_kind) {
									if(before != z_p.count_c_i(c_w_a))
										z_p.insert_c_v(c_w_a,before++,' ');
									state = 1;
								}
								else {
									z_p.set_c_v(c_w_a,before,' ');
									state = 0;
								}
							}
						}
						else
						if(2 == before_kind) {
							if(-1 == before2_kind)
								z_p.add_c(c_w_a,zz.c);
							else
								z_p.insert_c_v(c_w_a,before++,zz.c);
							state = 1;
						}
						else {
							z_p.set_c_v(c_w_a,before,zz.c);
							state = 0;
						}
					}
				}
				else {
					if(1 == sw_surrogate)
						z_p.add_c(c_w_a,surrogate_c);
					z_p.add_c(c_w_a,zz.c);
					state = 0;
				}
			}
		}
		// This removes combining characters left at the position after the new character.
		if(1 == state)
		{
			while(before < z_p.count_c_i(c_w_a)) {
				if(0 != z_p.kind_code(z_p.at_c(c_w_a,before)))
					break;
				z_p.remove_c_v(c_w_a,before);
			}
		}
		if(1 == state || 0 == state) {
			if(!check_length_b())
				state = 9;
			else {
				// The caret advances only while the field still has room. Otherwise the input is
				// final-checked and ends. A surrogate pair moves it by two indexes.
				if(form + z_p.form_length(zz.c) < data_p.length0) {
					iv += sw_surrogate + 1;
					form += z_p.form_length(zz.c);
					result = 2;
				}
				else
				if(!fin_check_b(c_w_a))
					state = 9;
				else
				if('/' == z_p.at_da(z_mt_p.program_p.da_now_ap,z_mt_p.program_p.now_cnt).mark2_c
						&& z_p.e4s_b(z_mt_p.program_p.now_kind_s,"DATA","JUDGE","SET")) {
					result = 1;
					state = 5;
				}
				else {
					// field is full
					keyboard_ok_v();
					result = 0;
				}
			}
		}
		if(9 != state)
		{
			// This adjusts by the width difference between the new character and the one that was
			// under the caret.
			form_length += z_p.form_length(zz.c) - form_old;
			key_from_w_v();
			this.form = form;
			unicode = iv;
			display_v();
			sw_surrogate = 0;
		}
		else
		{
			z_p.beep_v();
			display_err();
			sw_surrogate = 0;
			result = -1;
		}
		z_p.t_v(z_p.KE,"key_press_i)2");
		
		return(result);
	}

	void display_err()
	{
		if(0 == z_mt_p.sw_err)
			z_mt_p.sw_err = 5;
		if(z_p.e2s_b(z_p.err_s,""))
			z_p.err_s = "*(input)*";
		// The message is shown only for error 5. Setting sw_err to 1 clears it on the next key.
		if(5 == z_mt_p.sw_err) {
			z_mt_p.program_p.display_msg_v(1);
			z_mt_p.sw_err = 0;
			z_p.err_s = "";
			sw_err = 1;
		}
	}

	/**
	 * This returns 0 when accepted and 1 when rejected. zz.c may come back changed, for example
	 * case swapped or width converted.
	 */
	public int check_key_i(ii_zz_l	zz,char	type_c,int	key_start,ii_data_l	data)
	{
		z_p.t_v(z_p.KE,"check_key_i(");
		boolean	ng_b = true;
		// the character still has to pass the checks by type
		boolean	check_b = false;
		if(('R' == data.type2_c))
		{
			if(z_p.is_lower_b(zz.c))
				zz.c = z_p.to_upper_c(zz.c);
			else
			if(z_p.is_upper_b(zz.c))
				zz.c = z_p.to_lower_c(zz.c);
		}
		if('X' == data.type2_c && z_p.e3c_b(zz.c,'{','}'))
		{}else
		if('I' == data.type2_c && z_p.e5c_b(zz.c,'I','O','i','o'))
		{}
		else
		if('!' == type_c)
			ng_b = false;
		else
		if(1 == z_p.kind_code(zz.c))
		{
			if('J' == type_c)
			{
				if('!' <= zz.c && '~' >= zz.c)
				{
					// to full width
					zz.c = (char)(z_p.to_c_i(zz.c) + 65248);
					ng_b	= false;
				}
			}
			else
				check_b = true;
		}
		else
		if(3 == z_p.kind_code(zz.c)) {
			if('K' == data.type2_c)
				ng_b	= false;
		}
		else
		if('J' == type_c)
			ng_b = false;
		else
		{
			if(!z_p.e2s_b(z_p.lang_s,"EN"))
			{
				if(z_p.find_char_b(type_c,"*/"))
					ng_b = false;
				else
				if(2 == z_p.kind_code(zz.c) && z_p.find_char_b(type_c,"N:"))
					ng_b = false;
			}
			// full width ASCII is checked as half width
			if(ng_b && '\uff01' <= zz.c && '\uff5e' >= zz.c)
			{
				// This is the reverse shift, so for example U+FF21 is checked as 'A'. The half
				// width character is what stays in zz.c.
				zz.c = (char)(z_p.to_c_i(zz.c) - 65248);
				check_b = true;
			}
		}
		if(check_b)
		{
			if(':' == type_c)
			{
				// characters not allowed in file names
				if(!z_p.find_char_b(zz.c," \\/:*?\"<>|'"))
					ng_b = false;
			}
			else
			if( z_p.is_digit_b(zz.c))
			{
				// For M and N types a digit is not accepted at position 0. Type Z never accepts
				// digits.
				if((0 != key_start || !z_p.find_char_b(type_c,"MN")) && 'Z' != type_c)
					ng_b = false;
			}
			else
			if(!z_p.find_char_b(type_c,"9DT"))
			{
				if('.' == zz.c && z_p.find_char_b(type_c,"+-"))
				{
					if(0 != data.length2)
						ng_b = false;
				}
				else
				if('.' == zz.c && 'F' == type_c)
					ng_b = false;
				else
				if('-' == zz.c && '-' == type_c)
				{
					if(0 == key_start)
						ng_b = false;
				}
				else
				if('-' == zz.c && '+' == type_c)
				{}
				else
				if('-' == zz.c && 'F' == type_c)
					ng_b = false;
				else
				if((('E' == z_p.to_upper_c(zz.c)) || ('+' == zz.c)) && ('F' == type_c))
					ng_b	= false;
				else
				if(!z_p.find_char_b(type_c,"+-F"))
				{
					if(z_p.is_letter_b(zz.c))
					{
						if(z_p.is_lower_b(zz.c) && (z_p.find_char_b(type_c,"!") || z_p.e4c_b(data.type2_c,'L','R','#')))
							ng_b = false;
						else
						if(z_p.find_char_b(type_c," ABCHIMNSUVZ/*#"))
						{
							ng_b = false;
							zz.c = z_p.to_upper_c(zz.c);
						}
					}
					else
					if(z_p.find_char_b(type_c,"AZ"))
					{}
					else
					if(z_p.find_char_b(type_c," SU") && z_p.find_char_b(zz.c,"]`~{}"))
					{}
					else
					if(z_p.find_char_b(type_c,"MN"))
					{
						if('_' == zz.c && 0 != key_start)
							ng_b = false;
					}
					else
					if('C' == type_c)
					{
						if('-' == zz.c)
							ng_b = false;
					}
					else
					if('B' == type_c)
					{
						if(z_p.find_char_b(zz.c,"-. $/+%"))
							ng_b = false;
					}else
					if('I' == type_c && z_p.find_char_b(zz.c," \\/:*?\"<>|'")){}
					else
					if(' ' == zz.c && z_p.find_char_b(type_c,"UV"))
					{}else
						ng_b = false;
				}
			}
		}
		if(false == ng_b)
		{
			// An INPUT section sees the character in z_p.input_c and rejects it by setting
			// z_mt_p.sw_err to 5.
			if(!z_p.e2s_b(data_p.input_s,""))
			{
				z_p.input_c = zz.c;
				z_mt_p.program_p.section_n.section("INPUT",data_p,0);
				if(5 == z_mt_p.sw_err)
				{
					z_p.t_v(z_p.KE,"check_key_i)1");
					return(1);
				}
				else
				{
					z_p.t_v(z_p.KE,"check_key_i)2");
					
					return(0);
				}
			}
			else
			{
				z_p.t_v(z_p.KE,"check_key_i)3");
				
				return(0);
			}
		}
		else
		{
			// Only the first error is recorded until it is shown.
			if(0 == z_mt_p.sw_err) {
				z_mt_p.sw_err = 5;
				z_p.err_s = z_p.to_c_s(zz.c) + " *(input)*";
			}
			z_p.t_v(z_p.KE,"check_key_i)4");
			
			return(1);
		}
	}

	/**
	 * This returns 1 while input goes on in the field. It returns 0 after keyboard_ok_v has
	 * committed the text.
	 */
	public int			key_down_i(int key_code,boolean sw_select,boolean sw_key)
	{
		z_p.t_v(z_p.KE,"key_down_i(");
		int		sw_no_check	= 0;
		boolean	after_loop	= false;
		if(1 == sw_err) {
			z_mt_p.program_p.display_msg_v(1);
			sw_err = 0;
		}
		// any key other than a selecting move ends the selection
		if((39 != key_code && 37 != key_code && 35 != key_code || true != sw_select))
		if(-1 != key_copy_start) {
			display_v();
			key_copy_start	= -1;
		}
		if(z_p.e3k_b(key_code,8,127))
		{
			if(z_p.e2k_b(key_code,8))
			{
				if(0 != unicode)
				{
					if(false != sw_key) {
						// delete everything before the caret
						if(!z_p.find_char_b(get_type_c(unicode),"MN") || z_p.count_c_i(c_w_a) <= unicode || ('_' != z_p.at_c(c_w_a,unicode) && !z_p.is_digit_b(z_p.at_c(c_w_a,unicode)))) {
							w_from_key_v();
							z_p.remove_range_c_v(c_w_a,0,unicode);
							if(check_length_b()) {
								if(check_change_type_all_b()) {
									key_from_w_v();
									form_length = z_p.form_length(z_p.to_ca_s(c_w_a));
									form = unicode = 0;
									display_v();
								}
							}
						}
					}
					else {
						// step back over the previous character and delete it below
						unicode--;
						if(0 < unicode) {
							if(0 == z_p.kind_code(z_p.at_c(c_key_a,unicode))) {
								unicode--;
								while(0 < unicode) {
									if(0 != z_p.kind_code(z_p.at_c(c_key_a,unicode)))
										break;
									unicode--;
								}
							}
							if(5 == z_p.kind_code(z_p.at_c(c_key_a,unicode)))
								unicode--;
						}
						form -= z_p.form_length(z_p.at_c(c_key_a,unicode));
						sw_no_check = 1;
					}
				}
			}
			// form_old 0 means nothing is under the caret. The M and N guard keeps a '_' or a
			// digit out of position 0, as above.
			if((z_p.e2k_b(key_code,127) || 1 == sw_no_check) && 0 != form_old && (!z_p.find_char_b(get_type_c(unicode),"MN") || 0 != unicode || z_p.count_c_i(c_w_a) <= 1 || ('_' != z_p.at_c(c_w_a,1) && !z_p.is_digit_b(z_p.at_c(c_w_a,1))))) {
				w_from_key_v();
				if(false == sw_key) {
					if(z_p.e3i_b(z_p.kind_code(z_p.at_c(c_w_a,unicode)),4,5))
						z_p.remove_c_v(c_w_a,unicode);
					z_p.remove_c_v(c_w_a,unicode);
					// combining characters go with it
					while(unicode < z_p.count_c_i(c_w_a)) {
						if(0 != z_p.kind_code(z_p.at_c(c_w_a,unicode)))
							break;
						z_p.remove_c_v(c_w_a,unicode);
					}
					form_length -= form_old;
				}
				else {
					// delete everything from the caret on
					z_p.remove_range_c_v(c_w_a,unicode,z_p.count_c_i(c_w_a) - unicode);
					form_length = z_p.form_length(z_p.to_ca_s(c_w_a));
				}
				if(check_length_b()) {
					if(check_change_type_all_b()) {
						key_from_w_v();
						display_v();
					}
				}
			}
		}
		else
		if(z_p.e2k_b(key_code,37))
		{
			if(0 != unicode)
			{
				unicode--;
				if(z_p.e3i_b(z_p.kind_code(z_p.at_c(c_key_a,unicode)),4,5) && 0 < unicode)
					unicode--;
				while(0 < unicode)
				{
					if(0 != z_p.kind_code(z_p.at_c(c_key_a,unicode)))
						break;
					unicode--;
				}
				form -= z_p.form_length(z_p.at_c(c_key_a,unicode));
				if(true == sw_select)
					key_copy_v(0);
			}
			else
				after_loop	= true;
		} else if(z_p.e2k_b(key_code,39)) {
			// Moving right needs a character under the caret and must stay inside length0.
			if(0 != form_old && form + form_old < data_p.length0) {
				if(true == sw_select && -1 == key_copy_start) {
					key_copy_start	= unicode;
					key_copy_form	= form;
				}
				if(z_p.e3i_b(z_p.kind_code(z_p.at_c(c_key_a,unicode)),4,5))
					unicode++;
				form += form_old;
				unicode++;
				while(unicode < z_p.count_c_i(c_key_a)) {
					if(0 != z_p.kind_code(z_p.at_c(c_key_a,unicode)))
						break;
					unicode++;
				}
				if(true == sw_select)
					key_copy_v(0);
			}
			else
			if(false == sw_select)
				after_loop = true;
		} else if(z_p.e2k_b(key_code,155)) {
			if(!sw_insert_b)
				sw_insert_b = true;
			else
				sw_insert_b = false;
		} else if(z_p.e3k_b(key_code,34,33)) {
			// page keys are ignored
		} else if(z_p.e2k_b(key_code,36)) {
			if(z_p.e2s_b(z_mt_p.program_p.now_kind_s,"START"))
				after_loop	= true;
			else {
				if(0 != z_p.count_c_i(c_key_a)) {
					if(0 != unicode) {
						form = 0;
						unicode = 0;
					}
				}
			}
		}
		else
		if(z_p.e2k_b(key_code,35)) {
			if(z_p.e2s_b(z_mt_p.program_p.now_kind_s,"START"))
				after_loop	= true;
			else {
				if(0 != z_p.count_c_i(c_key_a)) {
					if(true == sw_select && -1 == key_copy_start) {
						key_copy_start	= unicode;
						key_copy_form	= form;
					}
					// The caret goes onto the last character, and behind it only if that still
					// fits in length0.
					unicode = z_p.count_c_i(c_key_a) - 1;
					form = z_p.form_length(z_p.to_ca_s(c_key_a),unicode);
					if(form + z_p.form_length(z_p.at_c(c_key_a,unicode)) < data_p.length0) {
						form += z_p.form_length(z_p.at_c(c_key_a,unicode));
						unicode++;
					}
					if(true == sw_select)
						key_copy_v(1);
				}
			}
		}
		else
			after_loop	= true;
			
		if(!after_loop)
			return(1);
	
		w_from_key_v();
		// These keys skip the final check and commit as is. A date shown in another order is put
		// back to year first order.
		if(key_code != 37 && key_code != 27 && key_code != 38 && (key_code != 9 || true != sw_select))
		{
			// With mark '/' on these kinds, only key 10 may finish the input.
			if('/' == z_p.at_da(z_mt_p.program_p.da_now_ap,z_mt_p.program_p.now_cnt).mark2_c
					&& z_p.e4s_b(z_mt_p.program_p.now_kind_s,"DATA","JUDGE","SET")
					&& 10 != key_code)
			{
				z_p.beep_v();
				display_err();
				return(1);
			}
			if(fin_check_b(c_w_a)) {
				keyboard_ok_v();
				return(0);
			}
			else {
				z_p.beep_v();
				display_err();
				return(1);
			}
		} else
		if(z_p.e4s_b(type_s,"D","T","E") && !z_p.e2s_b(z_p.date_ymd_s,"Y") && 7 < z_p.count_c_i(c_key_a)) {
			// back to year first order
			z_p.set_c_v(c_w_a,0,z_p.at_c(c_key_a,4));
			z_p.set_c_v(c_w_a,1,z_p.at_c(c_key_a,5));
			z_p.set_c_v(c_w_a,2,z_p.at_c(c_key_a,6));
			z_p.set_c_v(c_w_a,3,z_p.at_c(c_key_a,7));
			if(z_p.e2s_b(z_p.date_ymd_s,"D")) {
				z_p.set_c_v(c_w_a,4,z_p.at_c(c_key_a,2));
				z_p.set_c_v(c_w_a,5,z_p.at_c(c_key_a,3));
				z_p.set_c_v(c_w_a,6,z_p.at_c(c_key_a,0));
				z_p.set_c_v(c_w_a,7,z_p.at_c(c_key_a,1));
			}
			else {
				z_p.set_c_v(c_w_a,4,z_p.at_c(c_key_a,0));
				z_p.set_c_v(c_w_a,5,z_p.at_c(c_key_a,1));
				z_p.set_c_v(c_w_a,6,z_p.at_c(c_key_a,2));
				z_p.set_c_v(c_w_a,7,z_p.at_c(c_key_a,3));
			}
		}
		keyboard_ok_v();
		return(0);
	}

	void	keyboard_ok_v()
	{
		z_p.t_v(z_p.KE,"keyboard_ok_v(");
		data_p.data_s = z_p.to_ca_s(c_w_a);
		caret_v(0);
		z_mt_p.sw_keyboard = 0;
		z_p.t_v(z_p.KE2,"z_mt_p.sw_keyboard=0;keyboard_ok_v()");
	}

	/**
	 * This changes c_w_a in place. Numbers lose leading and trailing zeros, and an empty date
	 * becomes today.
	 */
	boolean	fin_check_b(ArrayList<Character>	c_w_a)
	{
		z_p.t_v(z_p.KE,"fin_check_b(");
		int 	length_normal = z_p.length(z_p.to_ca_s(c_w_a));
		if(z_p.e3s_b(type_s,"-","+"))
		{
			int	decimal_point	= z_p.index2ac_i(c_w_a,'.');
			if(-1 == decimal_point)
				decimal_point = z_p.count_c_i(c_w_a);
			// The digit just before the point is kept. For example "007.5" becomes "7.5" and "000"
			// becomes "0".
			decimal_point--;
			// drop leading zeros
			for(int	ii=0;decimal_point > ii;ii++)
			{
				if('-' == z_p.at_c(c_w_a,ii))
					continue;
				else
				if('0' == z_p.at_c(c_w_a,ii))
				{
					z_p.remove_c_v(c_w_a,ii);
					ii--;
					decimal_point--;
				}
				else
					break;
			}
			// drop trailing zeros of the fraction
			if(-1 != z_p.index2ac_i(c_w_a,'.'))
			{
				for(int	ii=z_p.count_c_i(c_w_a) - 1;0 <= ii;ii--)
				{
					if('0' != z_p.at_c(c_w_a,ii))
						break;
					else
						z_p.remove_c_v(c_w_a,ii);
				}
				if(0 < z_p.count_c_i(c_w_a) && '.' == z_p.at_c(c_w_a,z_p.count_c_i(c_w_a) - 1))
					z_p.remove_c_v(c_w_a,z_p.count_c_i(c_w_a) - 1);
			}
			length_normal = z_p.length(z_p.to_ca_s(c_w_a));
		}
		boolean			nonzero_b	= false;
		if(z_p.e2s_b(type_s,"-") && 0 < length_normal) {
			if('-' == z_p.at_c(c_w_a,0)) {
				// a minus sign needs a non zero digit
				for(int	ii=0;ii < z_p.count_c_i(c_w_a);ii++) {
					if('1' <= z_p.at_c(c_w_a,ii) && '9' >= z_p.at_c(c_w_a,ii)) {
						nonzero_b = true;
						break;
					}
				}
				if(false == nonzero_b)
					return(false);
			}
		}
		else
		if(z_p.e2s_b(type_s,"+")) {
			for(int	ii=0;ii < z_p.count_c_i(c_w_a);ii++) {
				if('-' == z_p.at_c(c_w_a,ii))
					return(false);
			}
		}
		else
		if(z_p.e2s_b(type_s,"F"))
		{
			String	original_s	= z_p.to_ca_s(c_w_a);
			if(z_p.e2s_b(original_s,""))
				return(true);
			w_o	= z_p.to_double_o(original_s,'-',0.0,0);
			if(!z_p.return_b)
				return(false);
			String	new_s	= z_p.to_o_s(w_o);
			if(z_p.length(new_s) > data_p.length0)
				return(false);
			return(true);
		}
		
		// For other types length2 is a minimum length. For example, with length2 3, "ab" is
		// rejected.
		if(data_p.length2 > length_normal)
		{
			if(!z_p.e7s_b(type_s,"+","-","F","D","T","E"))
				return(false);
		}
		if(!z_p.e4s_b(type_s,"D","T","E"))
			return(true);
		else
			return(date_time_b(length_normal,c_w_a));
	}

	boolean			date_time_b(int	length_normal,ArrayList<Character> c_w_a)	{
		z_p.t_v(z_p.KE,"date_time_b(");
		String	today = "";
		String	today_s;
		// An E field shorter than 17 is treated as a date only.
		if(z_p.e2s_b(type_s,"D") || (17 > data_p.length1 && z_p.e2s_b(type_s,"E"))) {
			if(!z_p.e5i_b(length_normal,0,2,4,8))
				return(false);
			today_s	= z_mt_p.sql_n.sql_date_s();
		}
		else
		{
			if(!z_p.e8i_b(length_normal,0,2,4,8,12,14,17))
				return(false);
			today_s	= z_mt_p.sql_n.sql_time_s();
		}
		// empty input takes today
		if(0 == length_normal)
		{
			// An empty D or T field stays empty unless length2 asks for a minimum.
			if(z_p.e3s_b(type_s,"D","T") && 0 == data_p.length2)
				return(true);
			z_p.clear_c_v(c_w_a);
			for(int	ii=0;z_p.length(today_s) > ii;ii++)
				z_p.add_c(c_w_a,z_p.at_s_c(today_s,ii));
		}
		else
		{
			// start of each two digit part in the input, missing parts come from today
			int	ymd,yd,md,m;
			ymd = yd = md = m = -1;
			// Each offset copies two input characters into the matching two slots of today's first
			// eight. For example, two characters in "Y" order replace slots 6 and 7 only.
			for(int	ii=0;8 > ii;ii++)
				today_c8[ii] = z_p.at_s_c(today_s,ii);
			if(2 == length_normal)
				ymd = 0;
			else
			if(4 == length_normal) {
				if(!z_p.e2s_b(z_p.date_ymd_s,"D")) {
					yd = 0;
					ymd = 2;
				}
				else {
					ymd = 0;
					yd = 2;
				}
			}
			else
			if(6 == length_normal) {
				if(z_p.e2s_b(z_p.date_ymd_s,"Y")) {
					md = 0;
					yd = 2;
					ymd = 4;
				}
				else
				if(z_p.e2s_b(z_p.date_ymd_s,"M")) {
					yd = 0;
					ymd = 2;
					md = 4;
				}
				else {
					ymd = 0;
					yd = 2;
					md = 4;
				}
			}
			else
			if(8 <= length_normal) {
				if(z_p.e2s_b(z_p.date_ymd_s,"Y")) {
					m = 0;
					md = 2;
					yd = 4;
					ymd = 6;
				}
				else
				if(z_p.e2s_b(z_p.date_ymd_s,"M")) {
					yd = 0;
					ymd = 2;
					m = 4;
					md = 6;
				}
				else {
					ymd = 0;
					yd = 2;
					m = 4;
					md = 6;
				}
			}
			if(-1 != m)
				for(int	ii=0;2 > ii;ii++)
					today_c8[ii] = z_p.at_c(c_w_a,m++);
			if(-1 != md)
				for(int	ii=2;4 > ii;ii++)
					today_c8[ii] = z_p.at_c(c_w_a,md++);
			if(-1 != yd)
				for(int	ii=4;6 > ii;ii++)
					today_c8[ii] = z_p.at_c(c_w_a,yd++);
			if(-1 != ymd)
				for(int	ii=6;8 > ii;ii++)
					today_c8[ii] = z_p.at_c(c_w_a,ymd++);
			today	= z_p.to_cx_s(today_c8,8);
			// A date that does not come back unchanged from date_good_s is rejected.
			if(!z_p.e2s_b(today,z_p.date_good_s(today,0)))
				return(false);
			for(int	ii=0;8 > ii;ii++) {
				if(z_p.count_c_i(c_w_a) > ii)
					z_p.set_c_v(c_w_a,ii,today_c8[ii]);
				else
					z_p.add_c(c_w_a,today_c8[ii]);
			}
		}
		if(z_p.e2s_b(type_s,"T") || (16 < data_p.length1 && z_p.e2s_b(type_s,"E"))) {
			// pad the time with zeros
			for(int iv = z_p.count_c_i(c_w_a);17 > iv;iv++)
				z_p.add_c(c_w_a,'0');
			String	time_s	= z_p.to_ca_s(c_w_a);
			if(!z_p.e2s_b(time_s,z_p.date_time_good_s(time_s)))
				return(false);
		}
		return(true);
	}

	public void caret_set_v()
	{
		z_p.t_v(z_p.KE,"caret_set_v(");
		if(0 == z_mt_p.sw_keyboard && 0 == z_mt_p.sw_on_keyboard) {
			z_p.t_v(z_p.KE,"caret_set_v)");
			return;
		}
		caret_v();
		z_mt_p.sw_on_keyboard = 0;
		z_mt_p.sw_keyboard = 1;
		z_p.t_v(z_p.KE2,"z_mt_p.sw_on_keyboard=0;caret_set_v()");
		z_p.t_v(z_p.KE2,"z_mt_p.sw_keyboard=1;caret_set_v()");
		z_p.t_v(z_p.KE,"caret_set_v)");
	}

	public void caret_v()
	{
		int sw_inverse;
		if(-1 != z_mt_p.sw_focus && (0 != z_mt_p.sw_on_keyboard || 0 != z_mt_p.sw_keyboard))
			sw_inverse = 1;
		else
			sw_inverse = 0;
		caret_v(sw_inverse);
	}

	public void caret_v(int	sw_inverse)	{
		z_p.t_v(z_p.KE,"caret_v(");
		if(0 == z_mt_p.sw_keyboard && 0 == z_mt_p.sw_on_keyboard) {
			z_p.t_v(z_p.KE,"caret_v)1");
			
			return;
		}
		ii_zz_l	x	= new ii_zz_l();
		ii_zz_l	y	= new ii_zz_l();
		x.i = column + form;
		y.i = line;
		if(!z_mt_p.program_p.scroll_set_b(x,y)) {
			z_p.t_v(z_p.KE,"caret_v)2");
			
			return;
		}
		// character under the caret with its surrogate or combining characters
		String	string;
		if(z_p.count_c_i(c_key_a) > unicode) {
			string = z_p.to_c_s(z_p.at_c(c_key_a,unicode));
			if(z_p.e3i_b(z_p.kind_code(z_p.at_c(c_key_a,unicode)),4,5) && z_p.count_c_i(c_key_a) > unicode + 1)
				string	= string + z_p.at_c(c_key_a,unicode + 1);
			else
			for(int	mm=unicode + 1;mm < z_p.count_c_i(c_key_a);mm++) {
				if(0 != z_p.kind_code(z_p.at_c(c_key_a,mm)))
					break;
				string += z_p.at_c(c_key_a,mm);
			}
			// form_old must be refreshed after each caret move. Moving, inserting and deleting
			// rely on it.
			form_old = z_p.form_length(z_p.at_s_c(string,0));
		}
		else {
			string = " ";
			form_old = 0;
		}
		try {
			if(null != data_p)
				z_mt_p.text_renderer_b(z_p.Graphics_n,z_p.set_display_s(data_p.type2_c,string),x.i,y.i,data_p.Font_n,1 == sw_inverse ? Color.WHITE : Color.BLACK,1 == sw_inverse ? z_p.Brush_nx[sw_insert_b ? z_mt_p.DARKGRAY : z_mt_p.BLACK] : data_p.Brush_n,0,0,0);
		}
		catch(Exception ex){}
		z_p.t_v(z_p.KE,"caret_v)3");
	}

	public boolean	end_position_b()	{
		z_p.t_v(z_p.KE,"end_position_b(");
		// This is true when the caret is on the last character that fits, or past the end.
		if(form + form_old < data_p.length0 && 0 != form_old)
		{
			return(false);
		}
		else
		{
			return(true);
		}
	}

	public int get_unicode()
	{
		return(unicode);
	}

	public int caret_line()
	{
		return(line);
	}

	public int caret_column()
	{
		return(column);
	}

	public int caret_column_end()
	{
		return(column + data_p.length0);
	}

	public int caret_column_form()
	{
		return(column + form);
	}

	public int caret_length()
	{
		int	length_w;
		if(z_p.count_c_i(c_key_a) > unicode)
			length_w = z_p.form_length(z_p.to_c_s(z_p.at_c(c_key_a,unicode)));
		else
			length_w = 1;
		return(length_w);
	}

	public void keyboard_v(ii_data_l	data,int	y,int	x,int	sw,String	key_s)
	{
		z_p.t_v(z_p.KE,"keyboard_v(");
		key_copy_start = -1;
		line = y	+ data.line;
		column = x	+ data.column;
		data_p = data;
		sw_insert_b = false;
		// A blank type1_s becomes "/" for SET and "S" otherwise.
		type_s = z_p.e3s_b(data_p.type1_s," ","") ? z_p.e2s_b(key_s,"SET") ? "/" : "S" : data_p.type1_s;
		set_key_v(data_p.data_s,0,sw);
		if(z_p.e6s_b(type_s,"+","-","D","T","E")) {
			display_v();
		}
		z_mt_p.sw_on_keyboard = 1;
		caret_v();
		z_p.t_v(z_p.KE2,"z_mt_p.sw_on_keyboard=1;keyboard_v()");
		// The IME is turned on only outside EN, and only for types starting with '*' or 'J'.
		if(!z_p.e2s_b(z_p.lang_s,"EN") && z_p.find_char_b(z_p.at_s_c(type_s,0),"*J"))
			z_mt_p.on_ime_v();
		else
			z_mt_p.off_ime_v();
		z_p.t_v(z_p.KE,"keyboard_v)");
	}

	public String get_key_s()
	{
		z_p.t_v(z_p.KE,"get_key_s(");
		String	w_str;
		if(z_p.e4s_b(type_s,"D","T","E")) {
			ArrayList<Character> c_a	= z_p.to_ca_ca(c_key_a);
			date_time_b(z_p.length(z_p.to_ca_s(c_a)),c_a);
			w_str	= z_p.to_ca_s(c_a);
			z_p.t_v(z_p.KE,"get_key_s)");
			
			return(w_str);
		} else
			w_str	= z_p.to_ca_s(c_key_a);
		z_p.t_v(z_p.KE,"get_key_s)");
		
		return(w_str);
	}

	public void set_key_v(String	data_s,int	unicode,int	sw)
	{
		z_p.t_v(z_p.KE,"set_key_v(");
		z_p.clear_c_v(c_key_a);
		// dates are shown in the order of date_ymd_s
		if(z_p.e4s_b(type_s,"D","T","E") && !z_p.e2s_b(z_p.date_ymd_s,"Y") && 8 <= z_p.length(data_s)) {
			int	ymd,yd,md;
			if(z_p.e2s_b(z_p.date_ymd_s,"M")) {
				md = 6;
				yd = 4;
			}
			else {
				yd = 6;
				md = 4;
			}
			ymd	= 0;
			for(int	ii=0;2 > ii;ii++)
				z_p.add_c(c_key_a,z_p.at_s_c(data_s,yd++));
			for(int	ii=0;2 > ii;ii++)
				z_p.add_c(c_key_a,z_p.at_s_c(data_s,md++));
			for(int	ii=0;4 > ii;ii++)
				z_p.add_c(c_key_a,z_p.at_s_c(data_s,ymd++));
			if(z_p.e3s_b(type_s,"T","E") && 8 < z_p.length(data_s))
				for(int	ii=8;z_p.length(data_s) > ii && data_p.length0 > ii;ii++)
					z_p.add_c(c_key_a,z_p.at_s_c(data_s,ii));
		} else
			for(int	ii=0;z_p.length(data_s) > ii && data_p.length0 > ii;ii++)
				z_p.add_c(c_key_a,z_p.at_s_c(data_s,ii));
		w_from_key_v();
		// A nonzero sw keeps the current caret position.
		if(0 == sw) {
			form_length = z_p.form_length(data_s);
			this.unicode = unicode;
			if(0 == this.unicode)
				form	= 0;
			else
				form	= z_p.form_length(data_s,this.unicode);
		}
		z_p.t_v(z_p.KE,"set_key_v)");
	}

	public ii_keyboard_l(ii_z_l z_p, ii_z_mt_l	z_mt_p) {
		this.z_p = z_p;
		this.z_mt_p = z_mt_p;
		w_from_key_v();
	}

	public void key_copy_v(int	size)
	{
		z_p.t_v(z_p.KE,"key_copy_v(");
		// A size of 1 also takes in the character under the caret.
		if(-1 != key_copy_start && key_copy_start < unicode + size)
		{
			String	copy_s	= "";
			for(int	ii=key_copy_start;ii < unicode + size && ii < z_p.count_c_i(c_key_a);ii++) {
				copy_s = copy_s + z_p.at_c(c_key_a,ii);
			}
			if(z_p.e2s_b(copy_s,""))
				return;
			// show the selection highlighted
			if(!z_mt_p.text_renderer_b(z_p.Graphics_n,copy_s,column + key_copy_form,line,data_p.Font_n,Color.BLACK,z_p.Brush_n('D'),0,0,0))
				return;
			z_p.set_clipboard_v(copy_s);
		}
	}

	public void ctrl_c_v()
	{
		z_p.t_v(z_p.KE,"ctrl_c_v(");
		String	copy_s	= "";
		for(int	ii=unicode;ii < z_p.count_c_i(c_key_a);ii++) {
			copy_s = copy_s + z_p.at_c(c_key_a,ii);
		}
		z_p.set_clipboard_v(copy_s);
	}
}

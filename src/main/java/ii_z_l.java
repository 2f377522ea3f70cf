import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/** shared state and utilities */
public class ii_z_l {
	/*
	 * program and environment
	 */
	public ArrayList<String>	s_arg_a			= new ArrayList<String>();
	public String		main_program_s		= "";
	public char			os_c				= 'U';
	public String		dir_s				= File.separator;
	public String		computer_s			= "";
	public String		server_name_s		= "";
	public String		bin_path_s			= "";
	public String		iv_s				= "lib" + File.separator;
	public String		version_s			= "37";
	public ii_version_l	version_n			= new ii_version_l( this );
	public ii_password_l	password_n		= new ii_password_l( this );
	public ii_zz_l		prog_n				= new ii_zz_l();
	public ii_zz_l		prog_s_n			= new ii_zz_l();
	/*
	 * trace
	 */
	public String		sw_trace_s			= "0";
	public String		trace_file_s		= "_TRACE.TXT";
	public String		trace_add_s			= "";
	public static final String	KE			= "KE";
	public static final String	KE2			= "KE2";
	public static final String	ME			= "ME";
	public static final String	ME2			= "ME2";
	public static final String	SE			= "SE";
	public static final String	LI			= "LI";
	public static final String	LI2			= "LI2";
	/*
	 * job, system, language
	 */
	public String		test_s				= "REAL";
	public String		real_test_s			= "REAL";
	public String		job_s				= "ZZZZ000000";
	public String		lang_s				= "JA";
	public String		lang_system_s		= "JA";
	public String		date_ymd_s			= "Y";
	/*
	 * errors
	 */
	public String		err_s				= "";
	public String		err2_s				= "";
	public String		err21_s				= "";
	public String		err3_s				= "";
	public String		e_err_s				= "bad value";
	public boolean		return_b			= true;
	/*
	 * data base
	 */
	public char			db_c				= 'M';
	public String		db_soft_s			= "";
	public String		db_error_s			= "";
	public String		db_i_error_s		= "";
	public int			db_record_cnt		= 0;
	public int			db_column_cnt		= 0;
	public int			db_affected_cnt		= 0;
	public int			db_cancel			= -1;
	public String		sql_s				= "";
	public String		sql_old_s			= "";
	public int			sql_limit			= 0;
	public String		sql_program_s		= "";
	public int			timeout_connect		= 30;
	public int			timeout_sql			= 600;
	/*
	 * option file, security, person
	 */
	public String		system_s			= "";
	public String		system_name_s		= "";
	public String		instance_s			= "";
	public String		setup_s				= "";
	public String		password_real_s		= "";
	public String		password_test_s		= "";
	public String		password_link_s		= "";
	public String		password_s			= "";
	public String		password64_check_s	= "";
	public String		person_s			= "";
	public String		person_name_s		= "";
	public String		person_permission_s	= "";
	public String		person_security_s	= "";
	public String		menu_permission_s	= "";
	public String		menu_security_s		= "";
	public String		menu_kind_s			= "";
	public String		inp_out_s			= "";
	public String		part_s				= "";
	public String		job_name_s			= "";
	public String		title_s				= "";
	public char			head_c				= ' ';
	public String		hh_s				= "";
	public String		mm_s				= "";
	/*
	 * child processes
	 */
	public String		exe_name_s			= "";
	public String		exe_param_s			= "";
	public String		exe_option_s		= "";
	public String[]		parameter_sx		= new String[0];
	/*
	 * screen
	 */
	public int			form_percent		= 0;
	public String		lang_font_org_s		= "Monospaced";
	public int			lang_font_org		= 16;
	public String		font_s				= "Monospaced";
	public Font			Font_n				= null;
	public Graphics		Graphics_n			= null;
	public Color[]		Brush_nx			= { Color.WHITE, Color.LIGHT_GRAY, new Color( 210, 210, 210 ), Color.DARK_GRAY,
			Color.BLACK, Color.YELLOW, Color.RED, Color.GREEN, Color.BLUE };
	public int			lang_x_width		= 8;
	public int			lang_y_high			= 16;
	public int			lang_x_offset		= 0;
	public int			lang_y_offset		= 0;
	public int			lang_x_offset2		= 0;
	public int			lang_y_offset2		= 0;
	public int			lang_x_geta			= 0;
	public int			lang_y_geta			= 0;
	public int			lang_x_mouse		= 0;
	public int			lang_y_mouse		= 0;
	public int			x_font2				= 0;
	BufferedImage		metrics_n			= null;
	/*
	 * language file and program source
	 */
	public ArrayList<String>	s_lang_name_a		= new ArrayList<String>();
	public ArrayList<String>	s_lang_a			= new ArrayList<String>();
	public ArrayList<String>	s_program_name_a	= new ArrayList<String>();
	public ArrayList<String>	s_program_a			= new ArrayList<String>();
	public int					program_a_max		= 0;
	public ArrayList<String>	s_copy_etc_name_a	= new ArrayList<String>();
	public ArrayList<Integer>	i_copy_etc_start_a	= new ArrayList<Integer>();
	public ArrayList<Integer>	i_copy_etc_end_a	= new ArrayList<Integer>();
	public ArrayList<ii_data_l>	da_common_a			= new ArrayList<ii_data_l>();
	public ArrayList<ii_data_l>	da_fix_a			= new ArrayList<ii_data_l>();
	public ArrayList<ii_data_l>	da_security_a		= new ArrayList<ii_data_l>();
	public ArrayList<ii_data_l>	da_sw_a				= new ArrayList<ii_data_l>();
	/*
	 * CGI
	 */
	public int			sw_cgi				= 0;
	public String		cgi_info_s			= "";
	public String		cgi_info_begin_s	= "";
	public String		cgi_info_job_s		= "";
	public String		cgi_info_end_s		= "";
	public boolean		cgi_password_b		= true;
	public String		job_cgi_s			= "";
	public String		person_cgi_s		= "";
	public String		password_cgi_s		= "";
	/*
	 * UDP message
	 */
	public String		receive_lang_s			= "";
	public String		receive_system_s		= "";
	public String		receive_job_s			= "";
	public String		receive_person_s		= "";
	public String		receive_computer_name_s	= "";
	public String		receive_s				= "";
	public String		receive_sw_s			= "";
	public String		registry_key_s			= "";
	public String		registry_s				= "";
	/*
	 * switches and states
	 */
	public int			sw_setup			= 0;
	public int			sw_program			= 0;
	public int			sw_exe				= 0;
	public int			sw_return_sql		= 0;
	public int			sw_mouse			= 0;
	public int			sw_printer			= 0;
	public int			sw_speak			= 0;
	public int			sw_beep				= 0;
	public int			sw_beep_udp			= 0;
	public boolean		sw_click_b			= false;
	public int			timer				= 0;
	public int			sleep_count			= 0;
	public int			scroll_x_now		= 0;
	public int			scroll_y_now		= 0;
	public int			x_now				= 0;
	public int			y_now				= 0;
	public char			input_c				= '\0';
	public String		page_sw_s			= "";
	public String		set_s				= "";
	public String		x_s					= "";
	public String		trim_trim_s			= "";

	public ii_z_l(
			String		main_program_sX,
			String[]	args
			)
	{
		main_program_s		= main_program_sX;
		if( null != args )
		{
			s_arg_a			= new ArrayList<String>( Arrays.asList( args ) );
		}
		// 'W' for any os.name starting with "Windows", 'U' for every other system.
		os_c				= System.getProperty( "os.name", "" ).startsWith( "Windows" ) ? 'W' : 'U';
		server_name_s		= upper_s( machine_name_s() );
		// At most the first 15 characters of the upper-cased host name.
		computer_s			= substring3_s( server_name_s, 0, 15 );
		bin_path_s			= bin_path_s();
		// Set before font_s and Font_n below, so both take the Windows font.
		if( 'W' == os_c )
		{
			lang_font_org_s	= "MS Gothic";
		}
		font_s				= lang_font_org_s;
		Font_n				= font_n( lang_font_org_s, lang_font_org );
	}
	/** directory of IJAVA.jar (or of the class folder beside it) with a trailing separator */
	String bin_path_s()
	{
		File	file_n;

		try
		{
			// Parent of the jar or class folder the class was loaded from. Any failure, such as no
			// code source or a location that is not a file, falls back to the working directory.
			file_n		= new File( ii_z_l.class.getProtectionDomain().getCodeSource().getLocation().toURI() ).getParentFile();
		} catch( Exception exc )
		{
			file_n		= new File( System.getProperty( "user.dir", "." ) );
		}
		String	path_s	= file_n.getAbsolutePath();
		return ends_with_b( path_s, dir_s ) ? path_s : path_s + dir_s;
	}
	/*
	 * equality: the first argument equals any of the others
	 */
	public boolean e2s_b( String s, String s1 )
	{
		// Null-safe: null equals null, and null never equals "".
		return Objects.equals( s, s1 );
	}
	public boolean e3s_b( String s, String s1, String s2 )
	{
		return e2s_b( s, s1 ) || e2s_b( s, s2 );
	}
	public boolean e4s_b( String s, String s1, String s2, String s3 )
	{
		return e3s_b( s, s1, s2 ) || e2s_b( s, s3 );
	}
	public boolean e5s_b( String s, String s1, String s2, String s3, String s4 )
	{
		return e4s_b( s, s1, s2, s3 ) || e2s_b( s, s4 );
	}
	public boolean e6s_b( String s, String s1, String s2, String s3, String s4, String s5 )
	{
		return e5s_b( s, s1, s2, s3, s4 ) || e2s_b( s, s5 );
	}
	public boolean e7s_b( String s, String s1, String s2, String s3, String s4, String s5, String s6 )
	{
		return e6s_b( s, s1, s2, s3, s4, s5 ) || e2s_b( s, s6 );
	}
	public boolean e8s_b( String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7 )
	{
		return e7s_b( s, s1, s2, s3, s4, s5, s6 ) || e2s_b( s, s7 );
	}
	public boolean e9s_b( String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8 )
	{
		return e8s_b( s, s1, s2, s3, s4, s5, s6, s7 ) || e2s_b( s, s8 );
	}
	public boolean e2c_b( char c, char c1 )
	{
		return c == c1;
	}
	public boolean e3c_b( char c, char c1, char c2 )
	{
		return c == c1 || c == c2;
	}
	public boolean e4c_b( char c, char c1, char c2, char c3 )
	{
		return e3c_b( c, c1, c2 ) || c == c3;
	}
	public boolean e5c_b( char c, char c1, char c2, char c3, char c4 )
	{
		return e4c_b( c, c1, c2, c3 ) || c == c4;
	}
	public boolean e7c_b( char c, char c1, char c2, char c3, char c4, char c5, char c6 )
	{
		return e5c_b( c, c1, c2, c3, c4 ) || c == c5 || c == c6;
	}
	public boolean e3i_b( int i, int i1, int i2 )
	{
		return i == i1 || i == i2;
	}
	public boolean e5i_b( int i, int i1, int i2, int i3, int i4 )
	{
		return e3i_b( i, i1, i2 ) || e3i_b( i, i3, i4 );
	}
	public boolean e8i_b( int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7 )
	{
		return e5i_b( i, i1, i2, i3, i4 ) || e3i_b( i, i5, i6 ) || i == i7;
	}
	/** key code equality */
	public boolean e2k_b( int key, int k1 )
	{
		return key == k1;
	}
	public boolean e3k_b( int key, int k1, int k2 )
	{
		return key == k1 || key == k2;
	}
	/** c is one of the characters of set_s */
	public boolean find_char_b( char c, String set_s )
	{
		return -1 != index2c_i( set_s, c );
	}
	/*
	 * string helpers (C# style: never throw on a bad index)
	 */
	public int length( String s )
	{
		return ( null == s ) ? 0 : s.length();
	}
	public String substring2_s( String s, int start )
	{
		return substring3_s( s, start, length( s ) );
	}
	/** Substring(start,len) clamped to the string */
	public String substring3_s( String s, int start, int len )
	{
		// A negative start moves to 0 without shortening len, so ("ABCDE", -2, 2) gives "AB". A
		// null s, a start at or past the end, or a len of 0 or less gives "".
		if( 0 > start )
		{
			start			= 0;
		}
		if( start >= length( s ) || 0 >= len )
		{
			return "";
		}
		// Tested as len > length - start rather than start + len > length, so a huge len such as
		// Integer.MAX_VALUE cannot overflow. ("ABCDE", 3, 10) gives "DE".
		int		end			= ( len > s.length() - start ) ? s.length() : start + len;
		return s.substring( start, end );
	}
	/** character at i, '\0' when i is outside the string */
	public char at_s_c( String s, int i )
	{
		if( 0 > i || i >= length( s ) )
		{
			return '\0';
		}
		return s.charAt( i );
	}
	public int at_s_i( String s, int i )
	{
		return (int) at_s_c( s, i );
	}
	public String to_c_s( char c )
	{
		return String.valueOf( c );
	}
	public int to_c_i( char c )
	{
		return (int) c;
	}
	public int index2c_i( String s, char c )
	{
		return ( null == s ) ? -1 : s.indexOf( c );
	}
	public int index3c_i( String s, char c, int from )
	{
		return ( null == s ) ? -1 : s.indexOf( c, from );
	}
	public int index2s_i( String s, String t )
	{
		return ( null == s ) ? -1 : s.indexOf( t );
	}
	public int index3s_i( String s, String t, int from )
	{
		return ( null == s ) ? -1 : s.indexOf( t, from );
	}
	/** first index >= from of any character of chars_s (IndexOfAny) */
	public int index3sc_i( String s, String chars_s, int from )
	{
		for( int i = ( 0 > from ) ? 0 : from; i < length( s ); i++ )
		{
			if( find_char_b( s.charAt( i ), chars_s ) )
			{
				return i;
			}
		}
		return -1;
	}
	public int last_index2c_i( String s, char c )
	{
		return ( null == s ) ? -1 : s.lastIndexOf( c );
	}
	public int last_index2s_i( String s, String t )
	{
		return ( null == s ) ? -1 : s.lastIndexOf( t );
	}
	public int index2sx_i( String[] a, String s )
	{
		for( int i = 0; i < count_sx_i( a ); i++ )
		{
			if( e2s_b( a[i], s ) )
			{
				return i;
			}
		}
		return -1;
	}
	public int index2as_i( ArrayList<String> a, String s )
	{
		return index3as_i( a, s, 0 );
	}
	public int index3as_i( ArrayList<String> a, String s, int from )
	{
		for( int i = ( 0 > from ) ? 0 : from; i < a.size(); i++ )
		{
			if( e2s_b( a.get( i ), s ) )
			{
				return i;
			}
		}
		return -1;
	}
	public int index2ac_i( ArrayList<Character> a, char c )
	{
		return a.indexOf( Character.valueOf( c ) );
	}
	public String trim_s( String s )
	{
		// Unlike length and the index helpers, trim_s and the helpers through replace_rn_s throw
		// on a null s.
		return s.trim();
	}
	public String trim_start_s( String s )
	{
		int		i			= 0;
		// Every character up to ' ', control characters included, counts as blank, as with
		// String.trim.
		while( i < s.length() && ' ' >= s.charAt( i ) )
		{
			i++;
		}
		return s.substring( i );
	}
	public String trim_end_s( String s )
	{
		int		i			= s.length();
		while( 0 < i && ' ' >= s.charAt( i - 1 ) )
		{
			i--;
		}
		return s.substring( 0, i );
	}
	public String upper_s( String s )
	{
		// Locale.ROOT gives the same result under every default locale, with no dotted or dotless
		// i changes.
		return s.toUpperCase( Locale.ROOT );
	}
	public String lower_s( String s )
	{
		return s.toLowerCase( Locale.ROOT );
	}
	public boolean starts_with_b( String s, String p )
	{
		return s.startsWith( p );
	}
	public boolean ends_with_b( String s, String p )
	{
		return s.endsWith( p );
	}
	public String replace_c_s( String s, char from, char to )
	{
		return s.replace( from, to );
	}
	/** literal (not regular expression) replace */
	public String replace_s_s( String s, String from, String to )
	{
		return s.replace( from, to );
	}
	/** every line break (CR LF, CR, LF) becomes c */
	public String replace_rn_s( String s, char c )
	{
		// CR LF is replaced first, so it becomes one c, not two.
		return s.replace( "\r\n", to_c_s( c ) ).replace( '\r', c ).replace( '\n', c );
	}
	/** Split(sep): keeps empty fields, at least one element */
	public String[] split_sx( String s, char sep )
	{
		ArrayList<String>	s_a	= new ArrayList<String>();
		split_s_v( s_a, s, sep );
		return s_a.toArray( new String[0] );
	}
	public void split_s_v( ArrayList<String> a, String s, char sep )
	{
		// "a,,b" gives "a", "", "b"; "" and null give one empty field.
		int		start		= 0;
		int		i;

		a.clear();
		while( -1 != ( i = index3c_i( s, sep, start ) ) )
		{
			a.add( s.substring( start, i ) );
			start			= i + 1;
		}
		a.add( substring2_s( s, start ) );
	}
	/** split at the commas outside quotes and brackets */
	public void split_comma_s_v( ArrayList<String> a, String s )
	{
		int		start		= 0;
		int		depth		= 0;
		char	quote_c		= '\0';

		// A comma inside '...' or "...", or inside () or [], does not split: "f(a,b),'x,y',c"
		// gives "f(a,b)", "'x,y'", "c". Fields are not trimmed and keep their quotes. A surplus
		// ')' makes depth negative, which still splits.
		a.clear();
		for( int i = 0; i < length( s ); i++ )
		{
			char	c		= s.charAt( i );
			if( '\0' != quote_c )
			{
				quote_c		= ( c == quote_c ) ? '\0' : quote_c;
			} else if( e3c_b( c, '\'', '"' ) ) {
				quote_c		= c;
			} else if( e3c_b( c, '(', '[' ) ) {
				depth++;
			} else if( e3c_b( c, ')', ']' ) ) {
				depth--;
			} else if( ',' == c && 0 >= depth ) {
				a.add( s.substring( start, i ) );
				start		= i + 1;
			}
		}
		a.add( substring2_s( s, start ) );
	}
	/** PadRight with blanks */
	public String pad_end_s( String s, int n )
	{
		return pad_end_s( s, n, ' ' );
	}
	/** PadRight with c */
	public String pad_end_s( String s, int n, char c )
	{
		// A string already n or longer comes back unchanged, never cut.
		StringBuilder	sb	= new StringBuilder( s );
		while( sb.length() < n )
		{
			sb.append( c );
		}
		return sb.toString();
	}
	/** PadLeft with blanks */
	public String pad_start_s( String s, int n )
	{
		StringBuilder	sb	= new StringBuilder();
		for( int i = s.length(); i < n; i++ )
		{
			sb.append( ' ' );
		}
		return sb.append( s ).toString();
	}
	/** column name after the last '.' */
	public String dot_string_s( String name_s )
	{
		// Without a '.' the whole name is taken, trimmed: "T.NAME " gives "NAME".
		return trim_s( substring2_s( name_s, last_index2c_i( name_s, '.' ) + 1 ) );
	}
	/*
	 * display width in fixed pitch cells (full width = 2)
	 */
	/** 0 combining, 1 single width, 2 double width, 3 half width katakana, 4 high surrogate, 5 low surrogate */
	public int kind_code( char c )
	{
		// The order of the tests matters: surrogates and half width katakana are decided before
		// the mark and width tests.
		int		type		= Character.getType( c );

		if( Character.isHighSurrogate( c ) )
		{
			return 4;
		}
		if( Character.isLowSurrogate( c ) )
		{
			return 5;
		}
		if( '\uff61' <= c && '\uff9f' >= c )
		{
			return 3;
		}
		// U+00AD is a format character but is shown, so it keeps width 1.
		if( Character.NON_SPACING_MARK == type || Character.ENCLOSING_MARK == type || ( Character.FORMAT == type && '\u00ad' != c ) )
		{
			return 0;
		}
		return wide_b( c ) ? 2 : 1;
	}
	/** East Asian wide and full width characters; for languages other than "EN" also the symbols of the Japanese double byte set */
	boolean wide_b( char c )
	{
		if( ( '\u1100' <= c && '\u115f' >= c ) || ( '\u2e80' <= c && '\ua4cf' >= c && '\u303f' != c )
				|| ( '\uac00' <= c && '\ud7a3' >= c ) || ( '\uf900' <= c && '\ufaff' >= c ) || ( '\ufe30' <= c && '\ufe4f' >= c )
				|| ( '\uff00' <= c && '\uff60' >= c ) || ( '\uffe0' <= c && '\uffe6' >= c ) )
		{
			return true;
		}
		// With "EN" the Greek, Cyrillic and symbol ranges below count as single width.
		if( e2s_b( lang_s, "EN" ) )
		{
			return false;
		}
		return ( '\u0391' <= c && '\u03c9' >= c ) || ( '\u0401' <= c && '\u0451' >= c ) || ( '\u2010' <= c && '\u2312' >= c && '\u20ac' != c )
				|| ( '\u2460' <= c && '\u26ff' >= c ) || find_char_b( c, "§¨°±´¶×÷" );
	}
	/** width of one character: a surrogate half counts 2 (the pair is one double width cell) */
	public int form_length( char c )
	{
		int		kind		= kind_code( c );
		// Kinds 1 and 3 take one column, kind 0 none, and kinds 2, 4 and 5 two.
		return ( 0 == kind ) ? 0 : ( e3i_b( kind, 1, 3 ) ? 1 : 2 );
	}
	/** width of a character met in a left to right scan: the low half of a pair adds nothing */
	public int form_length( ii_zz_l scan_p, char c )
	{
		// Only the high half of a pair counts, so the pair adds 2 in all.
		return ( 5 == kind_code( c ) ) ? 0 : form_length( c );
	}
	public int form_length( String s )
	{
		return form_length( s, length( s ) );
	}
	/** width of the first n characters of s */
	public int form_length( String s, int n )
	{
		int		form		= 0;

		for( int i = 0; i < n && i < length( s ); i++ )
		{
			// A low surrogate right after a high one adds nothing; a lone one counts 2. "a", a
			// surrogate pair and "漢" give 1 + 2 + 2 = 5. n counts characters, not columns.
			if( 5 != kind_code( s.charAt( i ) ) || 4 != kind_code( at_s_c( s, i - 1 ) ) )
			{
				form		+= form_length( s.charAt( i ) );
			}
		}
		return form;
	}
	/** longest prefix of s not wider than n columns (s itself when it fits) */
	public String set_form_length_s( String s, int n )
	{
		int		i			= 0;
		int		len;

		if( form_length( s ) <= n )
		{
			return s;
		}
		// Steps one whole glyph at a time, so a pair or a combining mark is never cut off. ("漢字A",
		// 3) gives "漢", because adding "字" would make 4 columns.
		while( i < length( s ) && form_length( s, i + ( len = draw_string_len( s, i ) ) ) <= n )
		{
			i				+= len;
		}
		return substring3_s( s, 0, i );
	}
	/** cut to n columns and pad with blanks to exactly n columns */
	public String fix_form_length_s( String s, int n )
	{
		String	w_s			= set_form_length_s( s, n );
		// Pads by the missing columns. ("漢字A", 3) cuts to "漢" (1 character, 2 columns) and pads to
		// 1 + 3 - 2 = 2 characters, "漢 ".
		return pad_end_s( w_s, length( w_s ) + n - form_length( w_s ) );
	}
	/** index of the character covering display column col, length when beyond */
	public int form_position( String s, int col )
	{
		int		form		= 0;

		for( int i = 0; i < length( s ); i += draw_string_len( s, i ) )
		{
			// For "漢A", columns 0 and 1 give 0, column 2 gives 1, and column 3 or more gives 2.
			form			+= form_length( substring3_s( s, i, draw_string_len( s, i ) ) );
			if( col < form )
			{
				return i;
			}
		}
		return length( s );
	}
	/** 1 when col is the right half of a double width character, else 0 */
	public int form_position_code( String s, int col )
	{
		int		i			= form_position( s, col );
		if( i >= length( s ) )
		{
			return 0;
		}
		// The column within the glyph: for "漢", column 1 gives 1 and column 0 gives 0.
		return col - form_length( s, i );
	}
	/** characters drawn as one glyph from i: a surrogate pair plus following combining characters */
	public int draw_string_len( String s, int i )
	{
		int		len			= 1;

		// Always at least 1. The '\0' returned past the end is of kind 1, so a lone high surrogate
		// stays one character.
		if( 4 == kind_code( at_s_c( s, i ) ) && 5 == kind_code( at_s_c( s, i + 1 ) ) )
		{
			len++;
		}
		while( i + len < length( s ) && 0 == kind_code( s.charAt( i + len ) ) )
		{
			len++;
		}
		return len;
	}
	/** text as displayed: type2 '*' (password) hides every character */
	public String set_display_s( char type2_c, String s )
	{
		if( '*' != type2_c )
		{
			return s;
		}
		StringBuilder	sb	= new StringBuilder();
		for( int i = 0; i < length( s ); i += draw_string_len( s, i ) )
		{
			// Each glyph becomes as many '*' as its columns and blanks stay, so the masked text is
			// as wide as the text.
			sb.append( ' ' == s.charAt( i ) ? " " : pad_end_s( "", form_length( substring3_s( s, i, draw_string_len( s, i ) ) ), '*' ) );
		}
		return sb.toString();
	}
	/** half width to full width: ASCII, blank and half width katakana */
	public String full_size_s( String s )
	{
		StringBuilder	sb	= new StringBuilder();

		for( int i = 0; i < length( s ); i++ )
		{
			char	c		= s.charAt( i );
			if( '!' <= c && '~' >= c )
			{
				// 65248 (0xFEE0) is the distance from '!'..'~' to the full width forms, so '!'
				// (0x21) becomes U+FF01.
				sb.append( (char) ( c + 65248 ) );
			} else if( ' ' == c ) {
				sb.append( '\u3000' );
			} else if( 3 == kind_code( c ) ) {
				// Skips the voiced or semi-voiced mark merged into the previous character.
				i			+= full_kana_i( sb, c, at_s_c( s, i + 1 ) );
			} else {
				sb.append( c );
			}
		}
		return sb.toString();
	}
	/**
	 * The two strings are matched position by position, so they must keep the same length and
	 * order.
	 */
	static final String	HALF_KANA_S	= "｡｢｣､･ｦｧｨｩｪｫｬｭｮｯｰｱｲｳｴｵｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾅﾆﾇﾈﾉﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖﾗﾘﾙﾚﾛﾜﾝﾞﾟ";
	static final String	FULL_KANA_S	= "。「」、・ヲァィゥェォャュョッーアイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワン゛゜";
	/** append the full width katakana of c (joined with a following voiced mark); returns the extra characters used */
	int full_kana_i( StringBuilder sb, char c, char next_c )
	{
		// Only kind 3 characters reach here. One missing from HALF_KANA_S would make charAt(-1)
		// throw.
		char	full_c		= FULL_KANA_S.charAt( HALF_KANA_S.indexOf( c ) );

		if( '\uff9e' == next_c && ( find_char_b( full_c, "カキクケコサシスセソタチツテトハヒフヘホ" ) || 'ウ' == full_c ) )
		{
			// In Unicode the voiced form follows its base (カ + 1 = ガ) and the semi-voiced form
			// comes two after (ハ + 2 = パ). ウ has no such neighbour, so it maps to ヴ directly. "ｶﾞ"
			// thus gives the single "ガ".
			sb.append( 'ウ' == full_c ? 'ヴ' : (char) ( full_c + 1 ) );
			return 1;
		}
		if( '\uff9f' == next_c && find_char_b( full_c, "ハヒフヘホ" ) )
		{
			sb.append( (char) ( full_c + 2 ) );
			return 1;
		}
		sb.append( full_c );
		return 0;
	}
	/*
	 * number and text conversions
	 */
	public String to_i_s( int i )
	{
		return Integer.toString( i );
	}
	/** decimal text with at least 1 digit */
	public String to1_i_s( int i )
	{
		return to2_i_s( i, 1 );
	}
	/** decimal text zero padded to n digits */
	public String to2_i_s( int i, int n )
	{
		// Widened to long before abs, because Math.abs(Integer.MIN_VALUE) stays negative in int. n
		// counts digits only: (-5, 3) gives "-005".
		String	s			= Long.toString( Math.abs( (long) i ) );
		while( s.length() < n )
		{
			s				= "0" + s;
		}
		return ( 0 > i ) ? "-" + s : s;
	}
	/** lenient int: "" or bad text gives 0 */
	public int to_int1s_i( String s )
	{
		return to_int2s_i( s, 10 );
	}
	public int to_int2s_i( String s, int radix )
	{
		try
		{
			// Any failure, null and out of range included, gives 0.
			return Integer.parseInt( trim_s( s ), radix );
		} catch( Exception exc )
		{
			return 0;
		}
	}
	/** checked int: "" gives def_i; sign_c '+' refuses negatives; bad text gives def_i and return_b false (mode 1 also sets err_s) */
	public int to_int_check( String s, char sign_c, int def_i, int mode )
	{
		int		i;

		// Reset on every call, so return_b must be read before the next conversion; the same holds
		// for the converters below.
		return_b			= true;
		// Blank text is not an error: it gives def_i with return_b true.
		if( e2s_b( trim_s( s ), "" ) )
		{
			return def_i;
		}
		try
		{
			i				= Integer.parseInt( trim_s( s ) );
		} catch( Exception exc )
		{
			bad_number_v( s, mode );
			return def_i;
		}
		if( '+' == sign_c && 0 > i )
		{
			bad_number_v( s, mode );
			return def_i;
		}
		return i;
	}
	/** same contract as to_int_check for a decimal number */
	public BigDecimal to_decimal_d( String s, char sign_c, BigDecimal def_d, int mode )
	{
		BigDecimal	d;
		String		w_s		= trim_s( s );

		return_b			= true;
		if( e2s_b( w_s, "" ) )
		{
			return def_d;
		}
		// Checked first because BigDecimal also takes exponents; "1E3" is refused here.
		if( !decimal_text_b( w_s ) )
		{
			bad_number_v( s, mode );
			return def_d;
		}
		d					= new BigDecimal( w_s );
		if( '+' == sign_c && 0 > d.signum() )
		{
			bad_number_v( s, mode );
			return def_d;
		}
		return d;
	}
	/** same contract as to_int_check for a floating number (exponent allowed) */
	public double to_double_o( String s, char sign_c, double def_o, int mode )
	{
		double	o;
		String	w_s			= trim_s( s );

		return_b			= true;
		if( e2s_b( w_s, "" ) )
		{
			return def_o;
		}
		try
		{
			// The filter refuses what parseDouble would still take, such as "NaN", "Infinity", hex
			// and a trailing d or f.
			for( int i = 0; i < w_s.length(); i++ )
			{
				if( !find_char_b( w_s.charAt( i ), "0123456789+-.eE" ) )
				{
					throw new NumberFormatException( w_s );
				}
			}
			o				= Double.parseDouble( w_s );
		} catch( Exception exc )
		{
			bad_number_v( s, mode );
			return def_o;
		}
		// An overflowing value such as "1e999" is refused, not returned as infinity.
		if( Double.isInfinite( o ) || ( '+' == sign_c && 0 > o ) )
		{
			bad_number_v( s, mode );
			return def_o;
		}
		return o;
	}
	/** [sign] digits [. digits] with at least one digit */
	boolean decimal_text_b( String s )
	{
		int		digits		= 0;
		int		dots		= 0;

		for( int i = 0; i < s.length(); i++ )
		{
			char	c		= s.charAt( i );
			if( is_digit_b( c ) )
			{
				digits++;
			} else if( '.' == c ) {
				dots++;
			} else if( 0 != i || !e3c_b( c, '+', '-' ) ) {
				return false;
			}
		}
		return 0 < digits && 1 >= dots;
	}
	/** return_b false, err_s in mode 1 */
	void bad_number_v( String s, int mode )
	{
		return_b			= false;
		if( 1 == mode )
		{
			err_s			= "not numeric \"" + s + "\"";
		}
	}
	public BigDecimal decimal_d( int i )
	{
		return BigDecimal.valueOf( i );
	}
	public String to_d_s( BigDecimal d )
	{
		return d.toPlainString();
	}
	/** shortest text of o, no exponent, no trailing ".0" */
	public String to_o_s( double o )
	{
		if( Double.isNaN( o ) || Double.isInfinite( o ) )
		{
			return Double.toString( o );
		}
		// BigDecimal.valueOf takes the shortest digits of Double.toString: 0.1 gives "0.1", 1.0
		// gives "1", and 1e20 gives twenty-one digits without an exponent.
		return BigDecimal.valueOf( o ).stripTrailingZeros().toPlainString();
	}
	/** drop leading zeros, trailing zeros of the fraction and a dangling '.'; "-0" is "0" */
	public String numeric_revision_s( String s )
	{
		boolean	minus_b		= starts_with_b( s, "-" );
		String	w_s			= ( minus_b || starts_with_b( s, "+" ) ) ? s.substring( 1 ) : s;

		// Fraction zeros are stripped only when there is a '.', so "100" keeps its zeros.
		// "-007.50" gives "-7.5", ".5" gives "0.5" and "-0.0" gives "0".
		if( -1 != index2c_i( w_s, '.' ) )
		{
			while( ends_with_b( w_s, "0" ) )
			{
				w_s			= w_s.substring( 0, w_s.length() - 1 );
			}
			if( ends_with_b( w_s, "." ) )
			{
				w_s			= w_s.substring( 0, w_s.length() - 1 );
			}
		}
		// Stops at a zero standing before '.', and at one character, so "00.5" gives "0.5" and
		// "000" gives "0".
		while( 1 < w_s.length() && '0' == w_s.charAt( 0 ) && '.' != w_s.charAt( 1 ) )
		{
			w_s				= w_s.substring( 1 );
		}
		if( e2s_b( w_s, "" ) || starts_with_b( w_s, "." ) )
		{
			w_s				= "0" + w_s;
		}
		return ( minus_b && !e2s_b( w_s, "0" ) ) ? "-" + w_s : w_s;
	}
	/** thousands separators in the integer part: "-1234567.5" is "-1,234,567.5" */
	public String comma_s( String s )
	{
		int		start		= ( starts_with_b( s, "-" ) || starts_with_b( s, "+" ) ) ? 1 : 0;
		int		end			= index2c_i( s, '.' );
		StringBuilder	sb	= new StringBuilder( s );

		if( -1 == end )
		{
			end				= s.length();
		}
		// Inserting from the right keeps the indexes still to be used valid. i > start keeps a
		// comma off the front and away from right after the sign.
		for( int i = end - 3; i > start; i -= 3 )
		{
			sb.insert( i, ',' );
		}
		return sb.toString();
	}
	public String to_utf8_s( byte[] b, int offset, int len )
	{
		return new String( b, offset, len, StandardCharsets.UTF_8 );
	}
	public byte[] to_utf8_yx( String s )
	{
		return s.getBytes( StandardCharsets.UTF_8 );
	}
	/** bytes of s in charset_s ("" or unknown: UTF-8) */
	public byte[] to_encode_yx( String s, String charset_s )
	{
		try
		{
			// "" and unknown names throw in Charset.forName and fall back to UTF-8.
			return s.getBytes( Charset.forName( charset_s ) );
		} catch( Exception exc )
		{
			return to_utf8_yx( s );
		}
	}
	public String to_cx_s( char[] c_x, int n )
	{
		return new String( c_x, 0, n );
	}
	public String to_ca_s( ArrayList<Character> a )
	{
		StringBuilder	sb	= new StringBuilder();
		for( int i = 0; i < a.size(); i++ )
		{
			sb.append( a.get( i ).charValue() );
		}
		return sb.toString();
	}
	/** independent copy */
	public ArrayList<Character> to_ca_ca( ArrayList<Character> a )
	{
		return new ArrayList<Character>( a );
	}
	public boolean is_digit_b( char c )
	{
		return '0' <= c && '9' >= c;
	}
	public boolean is_letter_b( char c )
	{
		return Character.isLetter( c );
	}
	public boolean is_lower_b( char c )
	{
		return Character.isLowerCase( c );
	}
	public boolean is_upper_b( char c )
	{
		return Character.isUpperCase( c );
	}
	public char to_upper_c( char c )
	{
		return Character.toUpperCase( c );
	}
	public char to_lower_c( char c )
	{
		return Character.toLowerCase( c );
	}
	/*
	 * typed list helpers
	 */
	public void add_s( ArrayList<String> a, String s )
	{
		a.add( s );
	}
	public String at_s( ArrayList<String> a, int i )
	{
		return a.get( i );
	}
	public int count_s_i( ArrayList<String> a )
	{
		return a.size();
	}
	public void clear_s_v( ArrayList<String> a )
	{
		a.clear();
	}
	public void set_s_v( ArrayList<String> a, int i, String s )
	{
		a.set( i, s );
	}
	public int count_sx_i( String[] a )
	{
		return ( null == a ) ? 0 : a.length;
	}
	public void add_c( ArrayList<Character> a, char c )
	{
		a.add( c );
	}
	public char at_c( ArrayList<Character> a, int i )
	{
		return a.get( i );
	}
	public int count_c_i( ArrayList<Character> a )
	{
		return a.size();
	}
	public void clear_c_v( ArrayList<Character> a )
	{
		a.clear();
	}
	public void insert_c_v( ArrayList<Character> a, int i, char c )
	{
		a.add( i, c );
	}
	public void remove_c_v( ArrayList<Character> a, int i )
	{
		a.remove( i );
	}
	/** RemoveRange(start,count) */
	public void remove_range_c_v( ArrayList<Character> a, int start, int count )
	{
		// count 0 removes nothing; start + count past the size throws.
		a.subList( start, start + count ).clear();
	}
	public void set_c_v( ArrayList<Character> a, int i, char c )
	{
		a.set( i, c );
	}
	/** here _b is Byte */
	public void add_b( ArrayList<Byte> a, byte b )
	{
		a.add( b );
	}
	public void add_da( ArrayList<ii_data_l> a, ii_data_l data_p )
	{
		a.add( data_p );
	}
	public ii_data_l at_da( ArrayList<ii_data_l> a, int i )
	{
		return a.get( i );
	}
	public int count_da_i( ArrayList<ii_data_l> a )
	{
		return a.size();
	}
	public void add_f( ArrayList<Float> a, float f )
	{
		a.add( f );
	}
	public float at_f( ArrayList<Float> a, int i )
	{
		return a.get( i );
	}
	public int count_f_i( ArrayList<Float> a )
	{
		return a.size();
	}
	public void clear_f_v( ArrayList<Float> a )
	{
		a.clear();
	}
	public void add_i( ArrayList<Integer> a, int i )
	{
		a.add( i );
	}
	public int at_i( ArrayList<Integer> a, int i )
	{
		return a.get( i );
	}
	public int count_i_i( ArrayList<Integer> a )
	{
		return a.size();
	}
	public void clear_i_v( ArrayList<Integer> a )
	{
		a.clear();
	}
	public void set_i_v( ArrayList<Integer> a, int i, int value )
	{
		a.set( i, value );
	}
	public void add_p( ArrayList<ii_print_l> a, ii_print_l print_p )
	{
		a.add( print_p );
	}
	public ii_print_l at_p( ArrayList<ii_print_l> a, int i )
	{
		return a.get( i );
	}
	public int count_p_i( ArrayList<ii_print_l> a )
	{
		return a.size();
	}
	public void add_pa( ArrayList<ii_paint_l> a, ii_paint_l paint_p )
	{
		a.add( paint_p );
	}
	public ii_paint_l at_pa( ArrayList<ii_paint_l> a, int i )
	{
		return a.get( i );
	}
	public int count_pa_i( ArrayList<ii_paint_l> a )
	{
		return a.size();
	}
	public void clear_pa_v( ArrayList<ii_paint_l> a )
	{
		a.clear();
	}
	public void insert_pa_v( ArrayList<ii_paint_l> a, int i, ii_paint_l paint_p )
	{
		a.add( i, paint_p );
	}
	public void remove_pa_v( ArrayList<ii_paint_l> a, int i )
	{
		a.remove( i );
	}
	/** pe = pen */
	public void add_pe( ArrayList<BasicStroke> a, BasicStroke pen_p )
	{
		a.add( pen_p );
	}
	public BasicStroke at_pe( ArrayList<BasicStroke> a, int i )
	{
		return a.get( i );
	}
	public void clear_pe_v( ArrayList<BasicStroke> a )
	{
		a.clear();
	}
	/** adds and returns the program */
	public ii_program_l add_pr( ArrayList<ii_program_l> a, ii_program_l program_p )
	{
		a.add( program_p );
		return program_p;
	}
	public ii_program_l at_pr( ArrayList<ii_program_l> a, int i )
	{
		return a.get( i );
	}
	public int count_pr_i( ArrayList<ii_program_l> a )
	{
		return a.size();
	}
	public void remove_pr_v( ArrayList<ii_program_l> a, int i )
	{
		a.remove( i );
	}
	public ii_read_l at_re( ArrayList<ii_read_l> a, int i )
	{
		return a.get( i );
	}
	public int count_re_i( ArrayList<ii_read_l> a )
	{
		return a.size();
	}
	public void clear_re_v( ArrayList<ii_read_l> a )
	{
		a.clear();
	}
	public ii_write_l at_wr( ArrayList<ii_write_l> a, int i )
	{
		return a.get( i );
	}
	public int count_wr_i( ArrayList<ii_write_l> a )
	{
		return a.size();
	}
	public void clear_wr_v( ArrayList<ii_write_l> a )
	{
		a.clear();
	}
	/*
	 * graphics
	 */
	/** colour of a colour letter ('W' white, 'D' selection behind black text, unknown: white) */
	public Color Brush_n( char c )
	{
		// Letters are upper-cased first, so 'r' and 'R' give the same colour.
		switch( to_upper_c( c ) )
		{
		case 'D':	return new Color( 153, 204, 255 );
		case 'K':	return Color.BLACK;
		case 'L':	return Color.LIGHT_GRAY;
		case 'R':	return Color.RED;
		case 'G':	return Color.GREEN;
		case 'B':	return Color.BLUE;
		case 'Y':	return Color.YELLOW;
		case 'C':	return Color.CYAN;
		case 'M':	return Color.MAGENTA;
		case 'O':	return Color.ORANGE;
		case 'P':	return Color.PINK;
		default:	return Color.WHITE;
		}
	}
	public Font font_n( String name_s, int size )
	{
		return new Font( name_s, Font.PLAIN, size );
	}
	/** pixel width of s in Font_n (works before the window has a Graphics) */
	public int x_font_size( String s )
	{
		Graphics	g;
		int			width;

		// With no Graphics yet, a 1 by 1 image kept for reuse gives the metrics. Its Graphics is
		// disposed after every use.
		if( null != Graphics_n )
		{
			return Graphics_n.getFontMetrics( Font_n ).stringWidth( s );
		}
		if( null == metrics_n )
		{
			metrics_n		= new BufferedImage( 1, 1, BufferedImage.TYPE_INT_RGB );
		}
		g					= metrics_n.getGraphics();
		width				= g.getFontMetrics( Font_n ).stringWidth( s );
		g.dispose();
		return width;
	}
	public void fill_rect_v( Graphics g, Color color, float x, float y, float width, float height )
	{
		if( null == g )
		{
			return;
		}
		g.setColor( color );
		if( g instanceof Graphics2D )
		{
			( (Graphics2D) g ).fill( new Rectangle2D.Float( x, y, width, height ) );
		} else {
			// Without Graphics2D the fractions are cut off.
			g.fillRect( (int) x, (int) y, (int) width, (int) height );
		}
	}
	/** horizontal fill correction, none while printing */
	public float get_x_offset2_f()
	{
		return ( 1 == sw_printer ) ? 0 : lang_x_offset2;
	}
	/** vertical fill correction, none while printing */
	public float get_y_offset2_f()
	{
		return ( 1 == sw_printer ) ? 0 : lang_y_offset2;
	}

	// ---------------------------------------------------------------
	// Parsing, SQL/CSV, codes
	// ---------------------------------------------------------------

	// Reads one token of text from pos.i up to the first character of ends_s
	// that is not inside '...' (mode 1; other modes ignore quotes).
	// word.s = trimmed token, found.c = the delimiter, pos.i = index after it.
	public boolean word_b(ii_zz_l word_p, ii_zz_l pos_p, ii_zz_l found_p, String text_s, String ends_s, int mode)
	{
		boolean quote_b = false;
		int start_i = pos_p.i;
		for (int i = start_i; i < text_s.length(); i++)
		{
			char c = text_s.charAt(i);
			// In mode 1 each quote toggles, so a doubled '' inside quotes stays quoted, and
			// delimiters between quotes are skipped.
			if (1 == mode && '\'' == c)
			{
				quote_b = !quote_b;
			}
			else if (!quote_b && -1 != ends_s.indexOf(c))
			{
				word_p.s = text_s.substring(start_i, i).trim();
				found_p.c = c;
				pos_p.i = i + 1;
				return true;
			}
		}
		// When no delimiter is found, the rest of the text becomes the word and pos_p.i moves to
		// the end. err_s is set even when the text simply ended.
		word_p.s = (start_i < text_s.length()) ? text_s.substring(start_i).trim() : "";
		found_p.c = '\0';
		pos_p.i = text_s.length();
		err_s = (quote_b ? "not even (') " : "not found ") + "\"" + ends_s + "\"";
		return false;
	}
	// Does text_s (after leading blanks) start with word_s? (case-insensitive)
	public boolean e_left_b(String word_s, String text_s)
	{
		return e_left_b(new ii_zz_l(), word_s, text_s);
	}
	// Same from pos.i; on a match pos.i moves past word_s.
	public boolean e_left_b(ii_zz_l pos_p, String word_s, String text_s)
	{
		// Blanks and control characters before the word are skipped. The comparison ignores case,
		// and pos_p.i is left as it was when there is no match.
		for (int i = pos_p.i; i < text_s.length(); i++)
		{
			if (' ' < text_s.charAt(i))
			{
				if (!text_s.regionMatches(true, i, word_s, 0, word_s.length()))
				{
					return false;
				}
				pos_p.i = i + word_s.length();
				return true;
			}
		}
		return false;
	}
	// word_b on the program source line prog_s_n.s at the cursor prog_n.i
	public boolean prog_word_b(ii_zz_l word_p, String ends_s)
	{
		ii_zz_l found_p = new ii_zz_l();
		// prog_n.i moves past the delimiter found.
		return word_b(word_p, prog_n, found_p, prog_s_n.s, ends_s, 1);
	}
	// Is the next non-blank program text word_s? Consumes it on a match.
	public boolean prog_left_b(String word_s)
	{
		return e_left_b(prog_n, word_s, prog_s_n.s);
	}
	// 0 when (a > b and gt_i = 1) or (a = b and eq_i = 1) or (a < b and lt_i = 1),
	// else 1; 9 when a number is bad (err_s). Types '+','-','F' compare numerically.
	public int compare(ii_zz_l work_p, String a_s, char type_c, int gt_i, int eq_i, int lt_i, String b_s)
	{
		int sign_i;
		if ('+' == type_c || '-' == type_c || 'F' == type_c)
		{
			String now_s = a_s;
			try
			{
				// Blank numbers count as 0. On a bad number work_p.i keeps its old value.
				BigDecimal a_d = new BigDecimal("".equals(a_s.trim()) ? "0" : a_s.trim());
				now_s = b_s;
				BigDecimal b_d = new BigDecimal("".equals(b_s.trim()) ? "0" : b_s.trim());
				sign_i = a_d.compareTo(b_d);
			} catch (Exception e)
			{
				err_s = "not numeric \"" + now_s + "\"";
				return 9;
			}
		}
		else
		{
			// Only trailing blanks are ignored: "A " equals "A", but " A" does not.
			sign_i = a_s.replaceAll(" +$", "").compareTo(b_s.replaceAll(" +$", ""));
		}
		work_p.i = (0 < sign_i) ? 1 : ((0 > sign_i) ? -1 : 0);
		// gt_i 1, eq_i 1, lt_i 0 is the test a >= b.
		if ((0 < sign_i && 1 == gt_i) || (0 == sign_i && 1 == eq_i) || (0 > sign_i && 1 == lt_i))
		{
			return 0;
		}
		return 1;
	}
	// One output field for file_s: *.CSV -> "quoted" and sep.s = ","; else (TXT) sep.s = TAB.
	public String csv_out_s(ii_zz_l sep_p, String value_s, String file_s)
	{
		if (file_s.toUpperCase().endsWith(".CSV"))
		{
			sep_p.s = ",";
			// A '"' inside the field is doubled, and csv_in_v turns it back into one.
			return "\"" + value_s.replace("\"", "\"\"") + "\"";
		}
		sep_p.s = "\t";
		// TAB, CR and LF become blanks, so a field stays one field on one line.
		return value_s.replace('\t', ' ').replace('\r', ' ').replace('\n', ' ');
	}
	// Splits one line written by csv_out_s into list (CSV quoting for *.CSV, else TAB).
	public void csv_in_v(ArrayList<String> list_a, String line_s, String file_s)
	{
		list_a.clear();
		if (!file_s.toUpperCase().endsWith(".CSV"))
		{
			// The limit -1 keeps trailing empty fields, so "a\t\t" gives three fields.
			String[] field_sx = line_s.split("\t", -1);
			for (int i = 0; i < field_sx.length; i++)
			{
				list_a.add(field_sx[i]);
			}
			return;
		}
		StringBuilder field_n = new StringBuilder();
		boolean quote_b = false;
		for (int i = 0; i < line_s.length(); i++)
		{
			char c = line_s.charAt(i);
			// Inside quotes "" stands for one '"'. Any other quote only toggles and is dropped.
			if ('"' == c && quote_b && i + 1 < line_s.length() && '"' == line_s.charAt(i + 1))
			{
				field_n.append('"');
				i++;
			}
			else if ('"' == c)
			{
				quote_b = !quote_b;
			}
			else if (',' == c && !quote_b)
			{
				list_a.add(field_n.toString());
				field_n.setLength(0);
			}
			else
			{
				field_n.append(c);
			}
		}
		list_a.add(field_n.toString());
	}
	// URL encode in charset_s ("" = UTF-8); unknown charset -> s unchanged
	public String url_encode_s(String s, String charset_s)
	{
		try
		{
			// URLEncoder turns a blank into '+'.
			return URLEncoder.encode(s, "".equals(charset_s) ? "UTF-8" : charset_s);
		} catch (Exception e)
		{
			return s;
		}
	}
	// URL decode in charset_s ("" = UTF-8); s unchanged on error
	public String url_decode_s(String s, String charset_s)
	{
		try
		{
			return URLDecoder.decode(s, "".equals(charset_s) ? "UTF-8" : charset_s);
		} catch (Exception e)
		{
			return s;
		}
	}
	// Makes s one plain-ASCII command-line token: blanks, controls, '"', '%', '\'
	// and non-ASCII become %XX (UTF-8 bytes). arg_get_s reverses it.
	public String arg_set_s(String s)
	{
		StringBuilder arg_n = new StringBuilder();
		try
		{
			byte[] byte_yx = s.getBytes("UTF-8");
			for (int i = 0; i < byte_yx.length; i++)
			{
				int b = byte_yx[i] & 0xff;
				// Only printable ASCII from '!' to '~' other than '"', '%' and '\' is kept as it
				// is. Every other byte, each byte of a non-ASCII character included, becomes %XX:
				// "a b%" gives "a%20b%25".
				if (' ' < b && 0x7f > b && '"' != b && '%' != b && '\\' != b)
				{
					arg_n.append((char) b);
				}
				else
				{
					// forDigit gives lower case; it is upper-cased so the hex digits are always
					// capitals.
					arg_n.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16))).append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
				}
			}
		} catch (Exception e)
		{
			return s;
		}
		return arg_n.toString();
	}
	// Decodes the %XX sequences made by arg_set_s; other text is kept as it is.
	public String arg_get_s(String s)
	{
		if (-1 == s.indexOf('%'))
		{
			return s;
		}
		StringBuilder arg_n = new StringBuilder();
		ByteArrayOutputStream byte_n = new ByteArrayOutputStream();
		try
		{
			for (int i = 0; i < s.length(); i++)
			{
				// hi is read only when two characters follow, so a '%' without two hex digits
				// after it is kept as text.
				int hi = (i + 2 < s.length()) ? Character.digit(s.charAt(i + 1), 16) : -1;
				int lo = (-1 != hi) ? Character.digit(s.charAt(i + 2), 16) : -1;
				if ('%' == s.charAt(i) && -1 != hi && -1 != lo)
				{
					// Bytes are collected and decoded together, so the several %XX of one UTF-8
					// character give that one character.
					byte_n.write(hi * 16 + lo);
					i += 2;
					continue;
				}
				// The collected bytes are decoded before each plain character, so the order is
				// kept.
				arg_n.append(new String(byte_n.toByteArray(), "UTF-8"));
				byte_n.reset();
				arg_n.append(s.charAt(i));
			}
			arg_n.append(new String(byte_n.toByteArray(), "UTF-8"));
		} catch (Exception e)
		{
			return s;
		}
		return arg_n.toString();
	}
	// Code 39 check character (modulus 43); "" if s has a character Code 39 cannot encode
	public String code39_s(String s)
	{
		// The 43 characters stand, in order, for the values 0 to 42, and lower case counts as
		// upper case. "AB" gives 10 + 11 = 21, which is "L"; "" gives "0".
		String code_s = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
		int sum_i = 0;
		for (int i = 0; i < s.length(); i++)
		{
			int value_i = code_s.indexOf(Character.toUpperCase(s.charAt(i)));
			if (-1 == value_i)
			{
				return "";
			}
			sum_i += value_i;
		}
		return String.valueOf(code_s.charAt(sum_i % 43));
	}
	// JAN/EAN check digit (weights 3,1 from the right, modulus 10); "" if s is not all digits
	public String jan_s(String s)
	{
		int sum_i = 0;
		if (0 == s.length())
		{
			return "";
		}
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(s.length() - 1 - i);
			if ('0' > c || '9' < c)
			{
				return "";
			}
			// s has no check digit yet, so its last digit takes weight 3. "123" gives 3*3 + 2*1 +
			// 1*3 = 14, so the check is (10 - 4) % 10 = 6.
			sum_i += (c - '0') * ((0 == i % 2) ? 3 : 1);
		}
		return String.valueOf((10 - sum_i % 10) % 10);
	}
	// Modulus 11 check digit (weights 2..7 from the right; remainder 0 or 1 -> 0);
	// "" if s is not all digits
	public String digit11_s(String s)
	{
		int sum_i = 0;
		if (0 == s.length())
		{
			return "";
		}
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(s.length() - 1 - i);
			if ('0' > c || '9' < c)
			{
				return "";
			}
			// "123" gives 3*2 + 2*3 + 1*4 = 16, remainder 5, so the check is 6.
			sum_i += (c - '0') * (2 + i % 6);
		}
		// A remainder of 0 or 1 would need 11 or 10, which is not one digit, so it gives 0.
		return String.valueOf((1 >= sum_i % 11) ? 0 : 11 - sum_i % 11);
	}
	// Next value: counts up the trailing digits/letters with carry ("A09" -> "A10",
	// "AZ" -> "BA", "99" -> "100"); "" -> "1"
	public String next_s(String s)
	{
		char[] c_cx = s.toCharArray();
		int i;
		for (i = c_cx.length - 1; 0 <= i; i--)
		{
			char c = c_cx[i];
			// Digits and letters below the top are raised and the scan stops. '9', 'Z' and 'z'
			// wrap to '0', 'A' and 'a' and carry left; any other character stops the carry.
			if (('0' <= c && '8' >= c) || ('A' <= c && 'Y' >= c) || ('a' <= c && 'y' >= c))
			{
				c_cx[i]++;
				return new String(c_cx);
			}
			if ('9' != c && 'Z' != c && 'z' != c)
			{
				break;
			}
			c_cx[i] = ('9' == c) ? '0' : (('Z' == c) ? 'A' : 'a');
		}
		// The carry is put in front of the wrapped characters as their own first value, with '0'
		// becoming '1'. "ZZ" gives "AAA", "A-9" gives "A-10", and "A-" gives "A-1".
		char carry_c = (i + 1 < c_cx.length) ? c_cx[i + 1] : '0';
		String new_s = new String(c_cx);
		return new_s.substring(0, i + 1) + (('0' == carry_c) ? '1' : carry_c) + new_s.substring(i + 1);
	}

	// ---------------------------------------------------------------
	// Date / time (internal: date "yyyyMMdd", date-time "yyyyMMddHHmmssSSS")
	// ---------------------------------------------------------------

	// Now as 17 digits "yyyyMMddHHmmssSSS"
	public String date_time_now_s()
	{
		// A new SimpleDateFormat on each call, since one instance must not be shared between
		// threads.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date());
	}
	// mode 0: 17 digits, 1: "yyyy-MM-dd HH:mm:ss", 2: "yyyy-MM-dd HH:mm:ss.SSS"
	public String date_time_s(String date_time_s, int mode)
	{
		return date_time_edit_s(date_time_s, mode);
	}
	// Formats an 8..17 digit date(-time) (non-digits ignored, missing digits = 0);
	// mode 0: 17 digits, 1: "yyyy-MM-dd HH:mm:ss", 2: SQL "yyyy-MM-dd HH:mm:ss.SSS".
	// Text without digits is returned unchanged.
	public String date_time_edit_s(String date_time_s, int mode)
	{
		String d = date_time_s.replaceAll("[^0-9]", "");
		if (0 == d.length())
		{
			return date_time_s;
		}
		// Missing digits become zeros and digits past 17 are dropped, so a "yyyyMMdd" gets nine
		// zeros for the time and milliseconds.
		d = (d + "00000000000000000").substring(0, 17);
		String edit_s = d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8) + " " + d.substring(8, 10) + ":" + d.substring(10, 12) + ":" + d.substring(12, 14) + "." + d.substring(14, 17);
		if (1 == mode)
		{
			return edit_s.substring(0, 19);
		}
		return (2 == mode) ? edit_s : d;
	}
	// yyyymmdd unchanged when it is a real calendar date, else ""
	public String date_good_s(String yyyymmdd_s, int mode)
	{
		if (!yyyymmdd_s.matches("[0-9]{8}"))
		{
			return "";
		}
		int y = Integer.parseInt(yyyymmdd_s.substring(0, 4));
		int m = Integer.parseInt(yyyymmdd_s.substring(4, 6));
		int d = Integer.parseInt(yyyymmdd_s.substring(6, 8));
		// A leap year is divisible by 4, except centuries not divisible by 400.
		int[] days_ix = { 31, (0 == y % 4 && (0 != y % 100 || 0 == y % 400)) ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
		// Year 0000 is refused.
		if (1 > y || 1 > m || 12 < m || 1 > d || days_ix[m - 1] < d)
		{
			return "";
		}
		return yyyymmdd_s;
	}
	// 17 digit date-time unchanged when date and HHmmss are valid, else ""
	public String date_time_good_s(String date_time_s)
	{
		if (!date_time_s.matches("[0-9]{17}") || "".equals(date_good_s(date_time_s.substring(0, 8), 0)))
		{
			return "";
		}
		// Both sides are two digits, so text comparison orders them like numbers. The milliseconds
		// are not checked.
		if ("23".compareTo(date_time_s.substring(8, 10)) < 0
			|| "59".compareTo(date_time_s.substring(10, 12)) < 0
			|| "59".compareTo(date_time_s.substring(12, 14)) < 0)
		{
			return "";
		}
		return date_time_s;
	}
	// "hhmmss" one second earlier ("000000" -> "235959"); bad input unchanged
	public String before_one_sec_s(String hhmmss_s)
	{
		if (!hhmmss_s.matches("[0-9]{6}"))
		{
			return hhmmss_s;
		}
		int sec_i = Integer.parseInt(hhmmss_s.substring(0, 2)) * 3600 + Integer.parseInt(hhmmss_s.substring(2, 4)) * 60 + Integer.parseInt(hhmmss_s.substring(4, 6)) - 1;
		if (0 > sec_i)
		{
			// Only "000000" goes below zero; "100000" gives "095959".
			sec_i += 24 * 3600;
		}
		return String.format("%02d%02d%02d", sec_i / 3600, sec_i / 60 % 60, sec_i % 60);
	}

	// ---------------------------------------------------------------
	// Files, OS, processes, UI services
	// ---------------------------------------------------------------

	// Reads the first line of file_s into data.s; 0 = read, 1 = empty file, 5 = cannot open/read (err_s)
	public int read(String file_s, String code_s, ii_zz_l data_p)
	{
		ii_read_l read_n = new ii_read_l(this);
		// Cleared first, so a file that cannot be opened leaves "".
		data_p.s = "";
		if (!read_n.open_b(file_s, code_s))
		{
			return 5;
		}
		int rc = read_n.read();
		data_p.s = read_n.read_data_s;
		read_n.read_close_v();
		return rc;
	}
	// One-shot write of one line (add_s "ADD" = append)
	public boolean write_b(String file_s, String add_s, String code_s, String data_s)
	{
		ii_write_l write_n = new ii_write_l(this);
		if (!write_n.open_b(file_s, add_s, code_s))
		{
			return false;
		}
		boolean write_ok_b = write_n.write_b(data_s);
		write_n.write_close_v();
		return write_ok_b;
	}
	// Deletes path_s + file_s; true when the file is gone
	public boolean delete_file_b(String file_s, String path_s)
	{
		File file_n = new File(path_s + file_s);
		// A file that does not exist counts as deleted.
		if (!file_n.exists() || file_n.delete())
		{
			return true;
		}
		err_s = "not delete \"" + path_s + file_s + "\"";
		return false;
	}
	// Temp directory ending with sep_s
	public String get_tmp_path_s(String sep_s)
	{
		String path_s = System.getProperty("java.io.tmpdir");
		if (null == path_s || "".equals(path_s))
		{
			path_s = ".";
		}
		// A trailing '/' counts as a separator too, whatever sep_s is.
		return (path_s.endsWith(sep_s) || path_s.endsWith("/")) ? path_s : path_s + sep_s;
	}
	// "" -> ""; a name with a path (':', '\', '/') as it is; else in the temp directory
	public String get_tmp_file_s(String name_s)
	{
		// ':' catches a drive letter; '\' and '/' catch a directory.
		if ("".equals(name_s) || -1 != name_s.indexOf(':') || -1 != name_s.indexOf('\\') || -1 != name_s.indexOf('/'))
		{
			return name_s;
		}
		return get_tmp_path_s(dir_s) + name_s;
	}
	// Appends "yyyy-MM-dd HH:mm:ss text" to file_name_s (temp directory unless it has a path)
	public void log_file_v(int mode, String text_s, String file_name_s)
	{
		write_b(get_tmp_file_s(file_name_s), "ADD", "UTF-8,W", date_time_s(date_time_now_s(), 1) + " " + text_s);
	}
	// Starts exe_s + " " + args_s (blank separated, "..." groups a token) in directory work_dir_s
	// ("" = current). wait_b: wait for it (console shared) and return its exit code;
	// else return 0 once started. 5 + err_s when it cannot be started.
	public int process(String exe_s, String args_s, String work_dir_s, boolean wait_b)
	{
		ArrayList<String> token_a = process_token_a(exe_s + " " + args_s);
		if (0 == token_a.size())
		{
			err_s = "process: no command";
			return 5;
		}
		String java_s = token_a.get(0);
		File java_n = new File(System.getProperty("java.home"), "bin" + File.separator + java_s + ('W' == os_c ? ".exe" : ""));
		// "java" or "javaw" is swapped for the binary of the running Java when it exists, so the
		// child runs on the same Java.
		if (("java".equals(java_s) || "javaw".equals(java_s)) && java_n.exists())
		{
			token_a.set(0, java_n.getPath());
		}
		try
		{
			ProcessBuilder builder_n = new ProcessBuilder(token_a);
			if (!"".equals(work_dir_s))
			{
				builder_n.directory(new File(work_dir_s));
			}
			if (wait_b)
			{
				// The child shares the standard input, output and error of this process. The wait
				// returns its exit code.
				return builder_n.inheritIO().start().waitFor();
			}
			// Without a wait nothing reads the child's output, so it goes to the null device and
			// the child cannot block on a full pipe. Its input is closed at once.
			File null_n = new File('W' == os_c ? "NUL" : "/dev/null");
			builder_n.redirectOutput(ProcessBuilder.Redirect.appendTo(null_n));
			builder_n.redirectError(ProcessBuilder.Redirect.appendTo(null_n));
			builder_n.start().getOutputStream().close();
			return 0;
		} catch (Exception e)
		{
			err_s = message_s(e);
			return 5;
		}
	}
	// Splits a command line at blanks; "..." keeps blanks inside one token (quotes removed)
	private ArrayList<String> process_token_a(String line_s)
	{
		ArrayList<String> token_a = new ArrayList<String>();
		StringBuilder token_n = null;
		boolean quote_b = false;
		for (int i = 0; i < line_s.length(); i++)
		{
			char c = line_s.charAt(i);
			if ('"' == c)
			{
				// A quote starts a token even with nothing in it, so "" gives an empty argument.
				quote_b = !quote_b;
				token_n = (null == token_n) ? new StringBuilder() : token_n;
			}
			else if (' ' >= c && !quote_b)
			{
				if (null != token_n)
				{
					token_a.add(token_n.toString());
				}
				token_n = null;
			}
			else
			{
				token_n = (null == token_n) ? new StringBuilder() : token_n;
				token_n.append(c);
			}
		}
		if (null != token_n)
		{
			token_a.add(token_n.toString());
		}
		return token_a;
	}
	// Runs an OS command line (Windows "cmd /c", else "sh -c"), waits, returns its exit code
	public int command(String cmd_s)
	{
		return command2(cmd_s, null);
	}
	// As command, feeding input_s (+ new line) to the command's standard input
	public int command2(String cmd_s, String input_s)
	{
		try
		{
			ProcessBuilder builder_n = ('W' == os_c) ? new ProcessBuilder("cmd", "/c", cmd_s) : new ProcessBuilder("sh", "-c", cmd_s);
			// Error output is merged, so only one stream has to be read.
			builder_n.redirectErrorStream(true);
			Process process_n = builder_n.start();
			OutputStream in_n = process_n.getOutputStream();
			if (null != input_s)
			{
				// getBytes() uses the platform default charset.
				in_n.write((input_s + new_line_s()).getBytes());
			}
			// Closed even without input, so a command reading its input gets end of file instead
			// of waiting.
			in_n.close();
			InputStream out_n = process_n.getInputStream();
			ByteArrayOutputStream text_n = new ByteArrayOutputStream();
			byte[] buf_yx = new byte[4096];
			// Output is read to its end before waitFor, so the child cannot block on a full pipe.
			for (int n = out_n.read(buf_yx); -1 != n; n = out_n.read(buf_yx))
			{
				text_n.write(buf_yx, 0, n);
			}
			int rc = process_n.waitFor();
			t_v("CMD", cmd_s + " rc=" + rc + " " + text_n.toString());
			return rc;
		} catch (Exception e)
		{
			err_s = message_s(e);
			return 5;
		}
	}
	// Environment variable; null when not set (callers test null)
	public String environment_s(String name_s)
	{
		return System.getenv(name_s);
	}
	// Local computer name (host part only)
	public String machine_name_s()
	{
		// COMPUTERNAME first, then the host name, then HOSTNAME if the lookup throws; "LOCALHOST"
		// when all are empty.
		String name_s = System.getenv("COMPUTERNAME");
		try
		{
			if (null == name_s || "".equals(name_s))
			{
				name_s = InetAddress.getLocalHost().getHostName();
			}
		} catch (Exception e)
		{
			name_s = System.getenv("HOSTNAME");
		}
		if (null == name_s || "".equals(name_s))
		{
			return "LOCALHOST";
		}
		int dot_i = name_s.indexOf('.');
		// The domain part is cut off, but a name starting with a digit, such as a numeric address,
		// is kept whole.
		return (0 < dot_i && !Character.isDigit(name_s.charAt(0))) ? name_s.substring(0, dot_i) : name_s;
	}
	// Exception text for err_s
	public String message_s(Exception e)
	{
		return (null == e.getMessage()) ? e.toString() : e.getMessage();
	}
	// Line break: "\r\n" on Windows, else "\n"
	public String new_line_s()
	{
		return ('W' == os_c) ? "\r\n" : "\n";
	}
	public void sleep_v(int ms)
	{
		try
		{
			Thread.sleep(ms);
		} catch (InterruptedException e)
		{
		}
	}
	public void beep_v()
	{
		try
		{
			Toolkit.getDefaultToolkit().beep();
		} catch (Exception e)
		{
		}
	}
	public void set_clipboard_v(String s)
	{
		try
		{
			StringSelection selection_n = new StringSelection(s);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection_n, selection_n);
		} catch (Exception e)
		{
			err_s = message_s(e);
		}
	}
	// Clipboard text, "" if none or on error
	public String get_clipboard_s()
	{
		try
		{
			Object data_o = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			return (null == data_o) ? "" : data_o.toString();
		} catch (Exception e)
		{
			return "";
		}
	}
	// Console echo; nothing in CGI mode (standard output is the HTML page there)
	public void console_write_v(String s)
	{
		if (0 == sw_cgi)
		{
			System.out.println(s);
		}
	}
	// Modal error box (OK) over the imenu window; without a window (ITIME, CGI, headless)
	// the message goes to standard error and the trace.
	public void dialog_box_error_v(ii_z_mt_l z_mt_p, String msg_s, String title_s)
	{
		// Traced first, whether the box is shown or not.
		t_v("ERR", title_s + ":" + msg_s);
		if (null != z_mt_p && null != z_mt_p.imenu_p && 0 == sw_cgi && !GraphicsEnvironment.isHeadless())
		{
			try
			{
				// When the dialog cannot be built, the message still goes to standard error below.
				new dialog_l(z_mt_p, msg_s, title_s, 1);
				return;
			} catch (Exception e)
			{
			}
		}
		System.err.println(title_s + ":" + msg_s);
	}
	// Trace: nothing unless sw_trace_s is "1" (and not CGI); then appends
	// "tag msg" to the trace file in the temp directory (first write truncates).
	public void t_v(String tag_s, String msg_s)
	{
		if (!"1".equals(sw_trace_s) || 0 != sw_cgi)
		{
			return;
		}
		// synchronized keeps two threads from writing the trace or trace_add_s at once.
		synchronized (this)
		{
			// The trace write must not change the caller's err_s, even when it fails.
			String keep_err_s = err_s;
			write_b(get_tmp_path_s(dir_s) + trace_file_s, trace_add_s, "UTF-8,W", tag_s + " " + msg_s);
			// trace_add_s starts as "", so only the first write of the run truncates the file.
			trace_add_s = "ADD";
			err_s = keep_err_s;
		}
	}
}

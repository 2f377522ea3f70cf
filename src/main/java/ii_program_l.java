/*
 * Parses one program's lines from the shared triple list z_p.s_program_a into kinds and their
 * items, lays out the screen, and then drives input as a step machine. fetch_b scans the BLOCK
 * regions, picks the whole program or a pushed block's range, and lets parse_b build da_kind_a
 * with the parallel kind_list_a, then layout_v paints and run_v steps through kinds and items
 * until an item waits for a key. main_v takes each key and re-enters run_v at the step the key
 * calls for; every section runs through section_i, which turns z_mt_p.sw_err and z_p.sw_program
 * into go on, soft error or stop, and keeps resume_step_i for a returning sub-program. Stored DATA
 * records live flat in s_sql0_a, output_column_cnt values each, painted page by page; get_data_b
 * resolves names across the kind lists, work items, shared lists, KEEP values at the stack's root
 * and the reserved names.
 */
import java.util.ArrayList;

/**
 * one running program: its kinds, items and sections (parsed from z_p.s_program_a by fetch_b),
 * its screen (paint_list_n, keyboard_n) and the moves between items and kinds (main_v).
 * The program file format is described in the README ("Program files").
 */
public class ii_program_l
{
	/**
	 * Every helper and shared list used here (s_program_a, the block table s_copy_etc_*, err_s,
	 * return_b, sw_program) is reached through z_p; menu, SQL, list box and error switch come
	 * through z_mt_p.
	 */
	ii_z_l		z_p;
	ii_z_mt_l	z_mt_p;
	/**
	 * The program that pushed this one, or null for the main program; fetch_b reads its call_s,
	 * and keep_n walks these links up to the root.
	 */
	ii_program_l	parent_p;
	/*
	 * parts
	 */
	public ii_keyboard_l	keyboard_n;
	public ii_paint_list_l	paint_list_n;
	public ii_section_l		section_n;
	public ii_data_l		msg_data_n;
	public ii_read_l[]		read_nx			= new ii_read_l[2];
	public ii_write_l[]		write_nx		= new ii_write_l[2];
	/*
	 * program switches and settings
	 */
	public int[]		CONTROL_IX			= new int[33];
	/**
	 * sql_cnt_ix and sql_record_cnt_ix hold four counters each; nothing in this class reads them.
	 */
	public int[]		sql_cnt_ix			= new int[4];
	public int[]		sql_record_cnt_ix	= new int[4];
	/**
	 * Set by a PROGRAM= line to INPUT, OUTPUT or NOT; with INPUT a DATA kind starts each pass on a
	 * new blank record and loops back to KIND_FIRST after storing one.
	 */
	public String		program_s			= "NOT";
	/**
	 * Name of the kind being run (SET, DATA, START, ...); most branches of run_v, main_v and the
	 * scroll methods test it.
	 */
	public String		now_kind_s			= "";
	public String		table_alias_s		= "";
	public String		o_o_s				= "";
	public boolean		sw_esc_b			= false;
	public boolean		sw_resize_b			= false;
	public boolean		sw_click_program_b	= false;
	/** name of the named block (or program file) to push; set with z_p.sw_program=-2 */
	public String		call_s				= "";
	/*
	 * data lists and cursors
	 */
	public ArrayList<ii_data_l>	da_data_a	= new ArrayList<ii_data_l>();
	/**
	 * parse_b gives every SET kind this same list and every DATA or START kind da_data_a, so
	 * several kinds can share one list; the == tests against these two lists rely on that
	 * identity.
	 */
	public ArrayList<ii_data_l>	da_set_a	= new ArrayList<ii_data_l>();
	public ArrayList<ii_data_l>	da_work_a	= new ArrayList<ii_data_l>();
	/**
	 * The item list of the current kind; run_v, back_v, start_v, start_key_v and section switch
	 * it, and now_cnt indexes into it.
	 */
	public ArrayList<ii_data_l>	da_now_ap	= da_set_a;
	public ii_data_l			da_now_p	= null;
	public ii_data_l			da_find_name_data_p	= null;
	/**
	 * now_cnt is the current item's index in da_now_ap; skip_cnt is -1 when unused, otherwise
	 * items below it are passed through ITEM_LEAVE without taking input.
	 */
	public int					now_cnt		= 0;
	public int					skip_cnt	= -1;
	/**
	 * Start index for find_name_b(name, list) and, after a hit, the index found there; callers set
	 * it before each search.
	 */
	public int					find_name_i	= 0;
	public String				find_name_kind_s	= "";
	/**
	 * Stored records, flat: record r, column c sits at r * output_column_cnt + c.
	 */
	public ArrayList<String>	s_sql0_a	= new ArrayList<String>();
	/**
	 * Fixed by the first record_store_v to the number of DATA items minus the placeholder at index
	 * 0, if still 0.
	 */
	public int					output_column_cnt	= 0;
	public int					output_record_cnt	= 0;
	/** kind headers (name_s = kind, section1_s/section2_s = the kind's sections) and their item lists */
	ArrayList<ii_data_l>				da_kind_a		= new ArrayList<ii_data_l>();
	/**
	 * Parallel to da_kind_a: entry k is the item list of kind k.
	 */
	ArrayList<ArrayList<ii_data_l>>		kind_list_a		= new ArrayList<ArrayList<ii_data_l>>();
	/**
	 * Only the root program's list is used, through keep_n.
	 */
	ArrayList<ii_data_l>				da_keep_a		= new ArrayList<ii_data_l>();
	/**
	 * Index of the current kind in da_kind_a; fetch_b sets it to 0 and run_v's KIND_NEXT step
	 * advances it.
	 */
	int			kind_i			= -1;
	/**
	 * The step last entered by run_v; ITEM_INPUT means an item waits for a key, and main_v ignores
	 * keys in any other step.
	 */
	int			step_now_i		= 0;
	/**
	 * The step a pushed sub-program should resume at when it returns, kept by section_i and used
	 * once by main_v.
	 */
	int			resume_step_i	= 0;
	/**
	 * Item index where input last started; main_v puts now_cnt back to it for keys other than a
	 * click.
	 */
	int			input_cnt		= -1;
	/**
	 * Index of the current record in the flat record list.
	 */
	int			record_now		= 0;
	/**
	 * True when an error message was just put on the message line, so input_v does not overwrite
	 * it with the item's MESSAGE.
	 */
	boolean		sw_msg_b		= false;
	/**
	 * Set when a record was picked on the START list, so the next DATA kind keeps the loaded
	 * values instead of blanking them.
	 */
	boolean		sw_selected_b	= false;
	/*
	 * screen (ii_format_l lays out the DATA items, imenu_l reads these)
	 */
	public int	form_x_max			= 80;
	public int	form_y_max			= 25;
	public int	form_right_max		= 0;
	public int	form_column_offset	= 0;
	/**
	 * Records on one page of the record list: line_occurs * column_occurs.
	 */
	public int	form_max			= 1;
	public int	sw_x_scroll			= 0;
	public int	sw_y_scroll			= 0;
	public int	scroll_x_offset		= 0;
	public int	scroll_y_offset		= 0;
	/**
	 * With 9999, offset_x_i and scroll_set_b shift no line sideways until this is lowered.
	 */
	public int	scroll_x_line_top	= 9999;
	public int	scroll_y_line_top	= 0;
	public int	scroll_cnt			= 0;
	public int	scroll_cnt_start	= 0;
	public int	scroll_cnt_max		= 0;
	public int	record_start_cnt	= 0;
	public int	y_maximum			= 0;
	public int	y_largechange		= 1;
	public int	line_start			= 0;
	public int	line_offset			= 1;
	public int	line_occurs			= 1;
	public int	line_default		= 0;
	public int	line_max			= 0;
	public int	begin_line			= 0;
	public int	column_offset		= 0;
	public int	column_occurs		= 1;
	public int	column_max			= 0;
	public int	line_cnt			= 1;
	public int	column_cnt			= 1;
	public int	line_now			= 0;
	public int	page_now			= 1;
	public int	record_max			= 0;
	public int	click_data_top		= -1;
	public int	click_data_bottom	= -1;
	public int	click_set_top		= -1;
	public int	click_set_bottom	= -1;
	/**
	 * Line and column of the last click on the record list within the page, 1-based; 0 means no
	 * click, and start_v clears it after use.
	 */
	public int	click_line_cnt		= 0;
	public int	click_column_cnt	= 0;
	/**
	 * Index in da_set_a of the first SET item that takes input, or 0 when layout_v finds none;
	 * start_key_v jumps there.
	 */
	public int	set_input_start		= 0;
	/*
	 * values of the reserved names (SET{_X=..} in ii_section_l writes them, get_data_b reads them)
	 */
	public String	and_space_s = "", arg_s = "", code39_s = "", code_s = "", date_good_s = "", date_s = "";
	/**
	 * Each of these fields is returned for its reserved name by reserved_s.
	 */
	public String	date_time_good_s = "", date_time_s = "", digit11_s = "", drive_free_s = "", drive_type_s = "";
	public String	edit_error_s = "", edit_s = "", environment_s = "", full_size_s = "", having_s = "", jan_s = "";
	public String	find_char_s = "", find_char_not_s = "", find_char_last_s = "", find_char_last_not_s = "";
	public String	find_count_s = "", find_string_s = "", find_string_not_s = "", find_string_last_s = "";
	public String	find_string_last_not_s = "", login_id_s = "", login_password_s = "", lower_s = "", upper_s = "";
	public String	next_s = "", restore_db_s = "", space_erase_s = "", space_s = "", variable_s = "", wmi_s = "";
	public String	url_decode_s = "", url_encode_s = "", url_encode_decode_s = "UTF-8";
	public String	job_part_s = "", job_permission_s = "", job_permission_default_s = "", sql_permission_s = "";
	public int		random_i			= 1;
	public int		sql_limit_org		= 0;

	/**
	 * The states of run_v. The usual order is KIND_BEGIN, KIND_FIRST, then ITEM_ENTER, ITEM_INPUT
	 * (waits for a key), ITEM_LEAVE and ITEM_NEXT for each item, then RECORD_END and RECORD_STORE
	 * for DATA or KIND_END for other kinds, and KIND_NEXT.
	 */
	final int	KIND_BEGIN		= 1;
	final int	KIND_FIRST		= 2;
	final int	ITEM_ENTER		= 3;
	final int	ITEM_INPUT		= 4;
	final int	ITEM_LEAVE		= 5;
	final int	ITEM_NEXT		= 6;
	final int	RECORD_END		= 7;
	final int	RECORD_STORE	= 8;
	final int	KIND_END		= 9;
	final int	KIND_NEXT		= 10;
	/**
	 * Tags that open a kind in parse_b; kind_name_b also accepts any tag starting with STOP.
	 */
	final String	KIND_SX[]	= { "BEGIN", "START", "SET", "DATA", "JUDGE", "SQL" };

	/**
	 * Creates the parts but parses nothing; fetch_b must run before the screen or run_v is used.
	 */
	public ii_program_l( ii_z_l z_pX, ii_z_mt_l z_mt_pX, ii_program_l parent_pX )
	{
		z_p				= z_pX;
		z_mt_p			= z_mt_pX;
		parent_p		= parent_pX;
		keyboard_n		= new ii_keyboard_l( z_p, z_mt_p );
		paint_list_n	= new ii_paint_list_l( z_p, z_mt_p );
		section_n		= new ii_section_l( z_p, z_mt_p );
		msg_data_n		= new ii_data_l( "_MESSAGE", z_p );
		// Two readers and two writers, made with z_p alone.
		for( int i = 0; 2 > i; i++ )
		{
			read_nx[i]	= new ii_read_l( z_p );
			write_nx[i]	= new ii_write_l( z_p );
		}
	}
	/**
	 * True only when the main program is IMENU; the screen methods return early otherwise, so
	 * other runs parse the program but do not lay it out or run it here.
	 */
	boolean imenu_b()
	{
		return z_p.e2s_b( z_p.main_program_s, "IMENU" );
	}
	/*
	 * fetch: parse the program (a named block for a pushed program), lay out the screen, start
	 */
	public boolean fetch_b()
	{
		// Either the whole line list is parsed (main program) or, when the parent set call_s, just
		// the range of the named block or loaded program file; layout and run_v follow only under
		// IMENU.
		z_p.t_v( z_p.SE, "fetch_b(" );
		int		start_i	= 0;
		int		end_i	= z_p.count_s_i( z_p.s_program_a );

		// Scanned first so the named blocks are in the table before the range is chosen.
		block_scan_v();
		if( null != parent_p && !z_p.e2s_b( parent_p.call_s, "" ) )
		{
			int		i	= z_p.index3as_i( z_p.s_copy_etc_name_a, z_p.upper_s( parent_p.call_s ), 0 );
			// A name that is no block may be a program file: when program_b accepts it, the range
			// recorded runs from the old count end_i to the count after the call, so it covers the
			// lines that call appended.
			if( -1 == i && imenu_b() && z_mt_p.menu_p.program_b( parent_p.call_s ) )
			{
				// a program file: its lines are the block
				z_p.add_s( z_p.s_copy_etc_name_a, z_p.upper_s( parent_p.call_s ) );
				z_p.add_i( z_p.i_copy_etc_start_a, end_i );
				z_p.add_i( z_p.i_copy_etc_end_a, z_p.count_s_i( z_p.s_program_a ) );
				i	= z_p.count_s_i( z_p.s_copy_etc_name_a ) - 1;
			}
			if( -1 == i )
			{
				// Not found: call_s is cleared so the parent does not try it again, and sw_err 9
				// stops as fatal.
				z_p.err_s	= "not found (program) \"" + parent_p.call_s + "\"";
				parent_p.call_s	= "";
				z_mt_p.sw_err	= 9;
				return false;
			}
			// Cleared once used, so the parent does not push the same program again.
			parent_p.call_s	= "";
			start_i		= z_p.at_i( z_p.i_copy_etc_start_a, i );
			end_i		= z_p.at_i( z_p.i_copy_etc_end_a, i );
		}
		if( !parse_b( start_i, end_i, null == parent_p || start_i == 0 ) )
		{
			z_mt_p.sw_err	= 9;
			return false;
		}
		// With no default permission set, ZZZZ is used, and both job and SQL permission start from
		// it.
		if( z_p.e2s_b( job_permission_default_s, "" ) )
		{
			job_permission_default_s	= "ZZZZ";
		}
		job_permission_s	= sql_permission_s	= job_permission_default_s;
		job_part_s			= z_p.part_s;
		if( !imenu_b() )
		{
			return true;
		}
		layout_v();
		z_mt_p.title_bar_v();
		// -1 means no push or return is pending.
		z_p.sw_program		= -1;
		kind_i				= 0;
		// A program with no kinds ends at once.
		if( 0 == z_p.count_da_i( da_kind_a ) )
		{
			end_program_v();
			return true;
		}
		run_v( KIND_BEGIN );
		// false only when the run hit a fatal error.
		return 9 != z_mt_p.sw_err;
	}
	/** BLOCK=NAME ... END= into s_copy_etc_name_a / i_copy_etc_start_a / i_copy_etc_end_a */
	void block_scan_v()
	{
		// Walks the triples (file index, line number, text); each BLOCK=NAME line opens a block
		// that ends at the next END= line. Example: BLOCK at index 30 and END at 45 give start 33
		// and end 45, and the scan goes on at 48. When a name is already in the table the first
		// entry is kept. Without an END, k stops at the count and the block runs to the end of the
		// list.
		for( int i = 0; i + 2 < z_p.count_s_i( z_p.s_program_a ); i += 3 )
		{
			String	tag_s	= tag_s( z_p.at_s( z_p.s_program_a, i + 2 ) );
			if( !z_p.e2s_b( tag_s, "BLOCK" ) )
			{
				continue;
			}
			String	name_s	= z_p.upper_s( z_p.trim_s( after_s( z_p.at_s( z_p.s_program_a, i + 2 ) ) ) );
			int		k;
			for( k = i + 3; k + 2 < z_p.count_s_i( z_p.s_program_a ); k += 3 )
			{
				if( z_p.e2s_b( tag_s( z_p.at_s( z_p.s_program_a, k + 2 ) ), "END" ) )
				{
					break;
				}
			}
			if( -1 == z_p.index3as_i( z_p.s_copy_etc_name_a, name_s, 0 ) )
			{
				z_p.add_s( z_p.s_copy_etc_name_a, name_s );
				z_p.add_i( z_p.i_copy_etc_start_a, i + 3 );
				z_p.add_i( z_p.i_copy_etc_end_a, k );
			}
			i	= k;
		}
	}
	/** the tag of a line "WORD=..." starting in column 1 ("" otherwise) */
	String tag_s( String text_s )
	{
		// Example: "SECTION1=a" gives SECTION1; an indented line, a comment starting with *, "=x"
		// (no word before =) and "NAME{TYPE1=X}" (brace before =) all give "", which parse_b reads
		// as a continuation or item line.
		int		eq_i	= z_p.index2c_i( text_s, '=' );
		int		br_i	= z_p.index2c_i( text_s, '{' );
		if( 0 >= eq_i || ( -1 != br_i && br_i < eq_i ) || ' ' >= z_p.at_s_c( text_s, 0 ) || '*' == z_p.at_s_c( text_s, 0 ) )
		{
			return "";
		}
		return z_p.upper_s( z_p.trim_s( z_p.substring3_s( text_s, 0, eq_i ) ) );
	}
	/**
	 * The text after the first '='.
	 */
	String after_s( String text_s )
	{
		return z_p.substring2_s( text_s, z_p.index2c_i( text_s, '=' ) + 1 );
	}
	boolean kind_name_b( String tag_s )
	{
		return -1 != z_p.index2sx_i( KIND_SX, tag_s ) || z_p.starts_with_b( tag_s, "STOP" );
	}
	/*
	 * parse the lines [start_i,end_i) of s_program_a (triples); main_b skips the blocks
	 */
	boolean parse_b( int start_i, int end_i, boolean main_b )
	{
		// Builds the kinds and items from the triples in [start_i, end_i). An indented line
		// continues the last field or the pending item's attribute text; a non-indented line first
		// closes a pending item through item_b, then is read by its tag. The first error sets
		// z_p.err_s with "(program:line)" and returns false.
		ii_data_l	kind_n		= null;
		ii_data_l	item_n		= null;
		ii_data_l	target_n	= null;
		String		field_s		= "";
		String		item_s		= "";

		// Index 0 of the DATA list is a placeholder "*", so DATA items start at 1: record column k
		// is item k+1, next_item_i skips index 0, and START uses item 0 as its selection column.
		da_data_a.clear();
		z_p.add_da( da_data_a, new ii_data_l( "*", z_p ) );
		for( int i = start_i; i + 2 < end_i; i += 3 )
		{
			if( main_b && in_file_block_b( i ) )
			{
				continue;
			}
			String	text_s	= z_p.at_s( z_p.s_program_a, i + 2 );
			// where_s names the program and its 1-based line number, as "(NAME:12) ", for error
			// texts.
			String	where_s	= "(" + program_name_s( i ) + ":" + z_p.to_i_s( z_p.to_int1s_i( z_p.at_s( z_p.s_program_a, i + 1 ) ) + 1 ) + ") ";
			if( z_p.e2s_b( z_p.trim_s( text_s ), "" ) || z_p.starts_with_b( text_s, "*" ) )
			{
				continue;
			}
			// A continuation line: item attributes are gathered until the item closes; otherwise
			// the text goes to the last SECTION1, SECTION2, CLICK or INPUT field. Right after a
			// kind line field_s is "", and set_field_v then ignores the text.
			if( z_p.find_char_b( z_p.at_s_c( text_s, 0 ), " \t" ) )
			{
				// continuation of a section or an item line
				if( null != item_n && z_p.e2s_b( field_s, "ITEM" ) )
				{
					item_s		+= " " + z_p.trim_s( text_s );
				} else if( null != target_n ) {
					set_field_v( target_n, field_s, text_s );
				} else {
					z_p.err_s	= "bad program line " + where_s + text_s;
					return false;
				}
				continue;
			}
			// Any non-indented line closes the pending item, so its attribute text is parsed here.
			if( null != item_n && z_p.e2s_b( field_s, "ITEM" ) && !item_b( item_n, item_s, where_s ) )
			{
				return false;
			}
			field_s			= "";
			String	tag_s	= tag_s( text_s );
			String	rest_s	= after_s( text_s );
			// An item line NAME{...}: it needs a current kind and a name that does not start with
			// one of the listed characters or a digit; without '{' the name is "" and the line
			// fails. The item goes to the last kind's list, which for SET, DATA and START is a
			// shared list.
			if( z_p.e2s_b( tag_s, "" ) )
			{
				int	br_i	= z_p.index2c_i( text_s, '{' );
				String	name_s	= ( 0 < br_i ) ? z_p.upper_s( z_p.trim_s( z_p.substring3_s( text_s, 0, br_i ) ) ) : "";
				if( null == kind_n || z_p.e2s_b( name_s, "" ) || z_p.find_char_b( z_p.at_s_c( name_s, 0 ), "#%@!_'0123456789" ) )
				{
					z_p.err_s	= "bad program line " + where_s + text_s;
					return false;
				}
				item_n		= new ii_data_l( name_s, z_p );
				item_s		= z_p.substring2_s( text_s, br_i + 1 );
				field_s		= "ITEM";
				target_n	= item_n;
				z_p.add_da( kind_list_a.get( z_p.count_da_i( da_kind_a ) - 1 ), item_n );
			} else if( z_p.e2s_b( tag_s, "BLOCK" ) ) {
				// a named block is a program of its own
				while( i + 5 < end_i && !z_p.e2s_b( tag_s( z_p.at_s( z_p.s_program_a, i + 5 ) ), "END" ) )
				{
					i	+= 3;
				}
				i	+= 3;
			} else if( z_p.e2s_b( tag_s, "END" ) ) {
			} else if( kind_name_b( tag_s ) ) {
				if( !z_p.e2s_b( z_p.trim_s( rest_s ), "" ) )
				{
					z_p.err_s	= "bad kind line " + where_s + text_s;
					return false;
				}
				kind_n		= new ii_data_l( tag_s, z_p );
				target_n	= kind_n;
				item_n		= null;
				z_p.add_da( da_kind_a, kind_n );
				kind_list_a.add( z_p.e2s_b( tag_s, "SET" ) ? da_set_a : z_p.e3s_b( tag_s, "DATA", "START" ) ? da_data_a : new ArrayList<ii_data_l>() );
			} else if( z_p.e2s_b( tag_s, "PROGRAM" ) ) {
				program_s	= z_p.upper_s( z_p.trim_s( rest_s ) );
				if( !z_p.e4s_b( program_s, "INPUT", "OUTPUT", "NOT" ) )
				{
					z_p.err_s	= "bad PROGRAM (INPUT,OUTPUT,NOT) " + where_s + text_s;
					return false;
				}
			} else if( z_p.e2s_b( tag_s, "LINE" ) ) {
				line_default	= z_p.to_int_check( rest_s, '+', 0, 1 );
				if( !z_p.return_b )
				{
					z_p.err_s	+= " " + where_s;
					return false;
				}
			} else if( z_p.e2s_b( tag_s, "CONTROL" ) ) {
				String[]	control_sx	= z_p.split_sx( rest_s, ',' );
				for( int k = 0; k < z_p.count_sx_i( control_sx ); k++ )
				{
					int	ix	= z_p.to_int_check( control_sx[k], '+', -1, 0 );
					if( 0 > ix || CONTROL_IX.length <= ix )
					{
						z_p.err_s	= "bad CONTROL " + where_s + text_s;
						return false;
					}
					CONTROL_IX[ix]	= 1;
				}
			} else if( z_p.e2s_b( tag_s, "ALIAS" ) ) {
				table_alias_s	= z_p.trim_s( rest_s );
			} else if( z_p.e5s_b( tag_s, "SECTION1", "SECTION2", "CLICK", "INPUT" ) && null != target_n ) {
				field_s		= tag_s;
				set_field_v( target_n, field_s, rest_s );
			} else {
				z_p.err_s	= "bad program line " + where_s + text_s;
				return false;
			}
		}
		// An item still open at the end of the range is closed here, with no position in its error
		// text.
		if( null != item_n && z_p.e2s_b( field_s, "ITEM" ) && !item_b( item_n, item_s, "" ) )
		{
			return false;
		}
		return true;
	}
	/** lines of a program file loaded for a CALL belong to that block, not to the main program */
	boolean in_file_block_b( int i )
	{
		for( int k = 0; k < z_p.count_s_i( z_p.s_copy_etc_name_a ); k++ )
		{
			int	s_i	= z_p.at_i( z_p.i_copy_etc_start_a, k );
			if( 0 < s_i && s_i <= i && i < z_p.at_i( z_p.i_copy_etc_end_a, k ) && !z_p.e2s_b( tag_s( z_p.at_s( z_p.s_program_a, s_i - 1 ) ), "BLOCK" ) )
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * The triple's first value is an index into s_program_name_a; when it is out of range the raw
	 * value is shown.
	 */
	String program_name_s( int i )
	{
		int	k	= z_p.to_int1s_i( z_p.at_s( z_p.s_program_a, i ) );
		return ( 0 <= k && k < z_p.count_s_i( z_p.s_program_name_a ) ) ? z_p.at_s( z_p.s_program_name_a, k ) : z_p.at_s( z_p.s_program_a, i );
	}
	/**
	 * A field name other than these four leaves the data unchanged.
	 */
	void set_field_v( ii_data_l data_n, String field_s, String text_s )
	{
		if( z_p.e2s_b( field_s, "SECTION1" ) )
			data_n.section1_s	= join_s( data_n.section1_s, text_s );
		else if( z_p.e2s_b( field_s, "SECTION2" ) )
			data_n.section2_s	= join_s( data_n.section2_s, text_s );
		else if( z_p.e2s_b( field_s, "CLICK" ) )
			data_n.click_s		= join_s( data_n.click_s, text_s );
		else if( z_p.e2s_b( field_s, "INPUT" ) )
			data_n.input_s		= join_s( data_n.input_s, text_s );
	}
	/**
	 * Lines of one field are joined with newlines; example "A" then "B" gives "A\nB".
	 */
	String join_s( String s, String text_s )
	{
		return z_p.e2s_b( s, "" ) ? text_s : s + "\n" + text_s;
	}
	/** NAME{ATTR=value,...}: the attributes of an item */
	boolean item_b( ii_data_l data_n, String attr_s, String where_s )
	{
		// Reads NAME=value pairs up to the closing brace; example "TITLE='Code',LENGTH0=8}" sets
		// title_s to Code and length0 to 8. word_b leaves in found_n.c the delimiter it stopped
		// at, and an empty word before '}' ends the list, so "}" alone and a trailing ",}" are
		// accepted. An unknown name or a pair without '=' fails.
		ii_zz_l		word_n	= new ii_zz_l();
		ii_zz_l		value_n	= new ii_zz_l();
		ii_zz_l		pos_n	= new ii_zz_l();
		ii_zz_l		found_n	= new ii_zz_l();
		boolean		length0_b	= false;
		boolean		length1_b	= false;

		pos_n.i	= 0;
		while( true )
		{
			if( !z_p.word_b( word_n, pos_n, found_n, attr_s, "=,}", 1 ) )
			{
				z_p.err_s	= "bad item " + where_s + data_n.name_s + "{" + attr_s + " " + z_p.err_s;
				return false;
			}
			if( '}' == found_n.c && z_p.e2s_b( word_n.s, "" ) )
			{
				break;
			}
			if( '=' != found_n.c || !z_p.word_b( value_n, pos_n, found_n, attr_s, ",}", 1 ) )
			{
				z_p.err_s	= "bad item (ATTR=value) " + where_s + data_n.name_s + "{" + attr_s;
				return false;
			}
			String	name_s	= z_p.upper_s( word_n.s );
			String	v_s		= unquote_s( value_n.s );
			// The first character for the one-character attributes, or a space for an empty value.
			char	c		= z_p.e2s_b( v_s, "" ) ? ' ' : z_p.at_s_c( v_s, 0 );
			if( z_p.e2s_b( name_s, "TITLE" ) )				data_n.title_s		= v_s;
			else if( z_p.e2s_b( name_s, "TYPE1" ) )		data_n.type1_s		= z_p.e2s_b( v_s, "" ) ? " " : v_s;
			else if( z_p.e2s_b( name_s, "TYPE2" ) )		data_n.type2_c		= c;
			else if( z_p.e2s_b( name_s, "LENGTH0" ) )		{ data_n.length0	= z_p.to_int_check( v_s, '+', 0, 1 ); length0_b = true; }
			else if( z_p.e2s_b( name_s, "LENGTH1" ) )		{ data_n.length1	= z_p.to_int_check( v_s, '+', 0, 1 ); length1_b = true; }
			else if( z_p.e2s_b( name_s, "LENGTH2" ) )		data_n.length2		= z_p.to_int_check( v_s, '+', 0, 1 );
			else if( z_p.e2s_b( name_s, "MARK1" ) )		data_n.mark1_c		= c;
			else if( z_p.e2s_b( name_s, "MARK2" ) )		data_n.mark2_c		= c;
			else if( z_p.e2s_b( name_s, "MARK3" ) )		data_n.mark3_s		= v_s;
			else if( z_p.e2s_b( name_s, "MARK4" ) )		data_n.mark4_s		= v_s;
			else if( z_p.e2s_b( name_s, "MARK5" ) )		data_n.mark5		= z_p.to_int_check( v_s, '+', 0, 1 );
			else if( z_p.e2s_b( name_s, "LINE" ) )			data_n.line			= z_p.to_int_check( v_s, '+', 0, 1 );
			else if( z_p.e2s_b( name_s, "COLUMN" ) )		data_n.column		= z_p.to_int_check( v_s, '+', 0, 1 );
			else if( z_p.e2s_b( name_s, "FILLER" ) )		data_n.filler		= z_p.to_int_check( v_s, '+', 1, 1 );
			else if( z_p.e2s_b( name_s, "DATA" ) )			data_n.data_s		= data_n.data_save_s	= v_s;
			else if( z_p.e2s_b( name_s, "CHECK" ) )		data_n.check_s		= v_s;
			else if( z_p.e2s_b( name_s, "CHECK2" ) )		data_n.check2_s		= v_s;
			else if( z_p.e2s_b( name_s, "COLOR" ) )		data_n.org_color_v( v_s );
			else if( z_p.e2s_b( name_s, "MESSAGE" ) )		data_n.message_s	= v_s;
			else if( z_p.e2s_b( name_s, "ALIAS" ) )		data_n.alias_s		= v_s;
			else if( z_p.e2s_b( name_s, "SELECT" ) )		data_n.select_s		= v_s;
			else if( z_p.e2s_b( name_s, "WHERE" ) )		data_n.where_s		= v_s;
			else if( z_p.e2s_b( name_s, "DICTIONARY_CHECK" ) )	data_n.dictionary_check_s	= v_s;
			else if( z_p.e2s_b( name_s, "DICTIONARY_TABLE" ) )	data_n.dictionary_table_s	= v_s;
			else if( z_p.e2s_b( name_s, "DICTIONARY_LEFT" ) )	data_n.dictionary_left_s	= v_s;
			else {
				z_p.err_s	= "bad item attribute (" + name_s + ") " + where_s + data_n.name_s;
				return false;
			}
			// Checked after every attribute; the numeric ones set return_b through to_int_check.
			if( !z_p.return_b )
			{
				z_p.err_s	+= " " + where_s + data_n.name_s + "{" + name_s + "=";
				return false;
			}
			if( '}' == found_n.c )
			{
				break;
			}
		}
		// Defaults: neither length given makes both 10, LENGTH1=6 alone makes both 6, LENGTH0=8
		// alone makes length1 8.
		if( !length0_b )
		{
			data_n.length0	= length1_b ? data_n.length1 : 10;
		}
		if( !length1_b )
		{
			data_n.length1	= data_n.length0;
		}
		return true;
	}
	/** 'text' without its quotes ('' is one quote) */
	String unquote_s( String s )
	{
		// Example "'it''s'" (7 characters) takes the 5 inside, "it''s", and gives "it's"; text
		// without both quotes is returned as it is.
		if( 2 <= z_p.length( s ) && z_p.starts_with_b( s, "'" ) && z_p.ends_with_b( s, "'" ) )
		{
			return z_p.replace_s_s( z_p.substring3_s( s, 1, z_p.length( s ) - 2 ), "''", "'" );
		}
		return s;
	}
	/*
	 * layout: SET and JUDGE items at their lines, DATA items through ii_format_l
	 */
	void layout_v()
	{
		paint_list_n.clear_v();
		set_input_start	= -1;
		click_set_top	= click_set_bottom	= -1;
		form_x_max	= 80;
		form_y_max	= layout_i( "SET", 2 ) + 1;
		if( 1 < z_p.count_da_i( da_data_a ) )
		{
			form_y_max	= 25;
			// format() sets line_occurs and column_occurs, which give form_max for record_paint_v.
			z_mt_p.format_n.format();
			form_max	= line_occurs * column_occurs;
			record_paint_v();
		}
		// JUDGE items below everything else
		form_y_max	= Math.max( form_y_max, layout_i( "JUDGE", form_y_max ) + 1 );
		// CONTROL flag 23 gives the form at least 25 lines.
		if( 0 != CONTROL_IX[23] )
			form_y_max	= Math.max( form_y_max, 25 );
		if( -1 == set_input_start )
			set_input_start	= 0;
		if( !z_p.e2s_b( z_p.person_name_s, "" ) )
			display_v( z_p.person_name_s, 1, 1, 16, 'N' );
		if( !z_p.e2s_b( z_p.title_s, "" ) )
			display_v( "[" + z_p.title_s + "]", 1, 28, 34, z_p.head_c );
		display_msg_v( "" );
	}
	/** items of SET (JUDGE) kinds: at LINE/COLUMN, or one a line after line_i, titles on their left; the last line */
	int layout_i( String kind_s, int line_i )
	{
		// Two passes: the first finds the widest title of the kind's items, the second places each
		// item without LINE on the next line at column title_max + 4 and paints its title to the
		// left. Example: widest title 8 gives column 12, and a title of 4 starts at 12 - 4 - 2 =
		// 6, two places before the value. Items with their own LINE move line_i down, so later
		// placed items follow below them; 'N' items are placed but not painted or counted.
		int		title_max	= 0;
		int		bottom_i	= line_i;

		for( int k = 0; k < z_p.count_da_i( da_kind_a ); k++ )
		{
			for( int i = 0; z_p.e2s_b( z_p.at_da( da_kind_a, k ).name_s, kind_s ) && i < z_p.count_da_i( kind_list_a.get( k ) ); i++ )
			{
				title_max	= Math.max( title_max, z_p.form_length( z_p.at_da( kind_list_a.get( k ), i ).title_s ) );
			}
		}
		for( int k = 0; k < z_p.count_da_i( da_kind_a ); k++ )
		{
			if( !z_p.e2s_b( z_p.at_da( da_kind_a, k ).name_s, kind_s ) )
			{
				continue;
			}
			ArrayList<ii_data_l>	da_a	= kind_list_a.get( k );
			for( int i = 0; i < z_p.count_da_i( da_a ); i++ )
			{
				ii_data_l	data_n	= z_p.at_da( da_a, i );
				if( 0 == data_n.line )
				{
					data_n.line		= ++line_i;
					data_n.column	= title_max + 4;
				}
				line_i	= Math.max( line_i, data_n.line );
				if( 'N' == data_n.mark2_c )
				{
					continue;
				}
				if( da_a == da_set_a )
				{
					// For SET items this keeps the click area of the SET lines and the first SET
					// item not marked 'O' as set_input_start.
					click_set_top		= ( -1 == click_set_top ) ? data_n.line : Math.min( click_set_top, data_n.line );
					click_set_bottom	= Math.max( click_set_bottom, data_n.line );
					if( -1 == set_input_start && 'O' != data_n.mark2_c )
						set_input_start	= i;
				}
				// Returns the lowest line painted, at least the line_i given.
				bottom_i	= Math.max( bottom_i, data_n.line );
				if( !z_p.e2s_b( data_n.title_s, "" ) )
					paint_list_n.add_v( data_n.title_s, data_n.line, Math.max( 1, data_n.column - z_p.form_length( data_n.title_s ) - 2 ), z_p.form_length( data_n.title_s ), z_p.font_s, z_p.Font_n, z_p.Brush_nx[z_mt_p.BACKCOLOR] );
				paint_item_v( data_n, 0, 0 );
			}
		}
		return bottom_i;
	}
	void paint_item_v( ii_data_l data_n, int y, int x )
	{
		// y and x shift the item to a record cell; zero length or mark2 'N' paints nothing.
		if( 0 >= data_n.length0 || 'N' == data_n.mark2_c )
		{
			return;
		}
		paint_list_n.add_v( z_p.set_display_s( data_n.type2_c, data_n.data_s ), y + data_n.line, x + data_n.column, data_n.length0, data_n.font_s, data_n.Font_n, data_n.Brush_n );
	}
	/*
	 * records of the list: s_sql0_a, output_column_cnt columns, column k = DATA item k+1
	 */
	String record_value_s( int record_i, int column_i )
	{
		// Example: 3 columns, record 2, column 1 gives index 7; any index outside the stored
		// records gives "".
		int	i	= record_i * output_column_cnt + column_i;
		if( record_i < output_record_cnt && column_i < output_column_cnt && i < z_p.count_s_i( s_sql0_a ) )
		{
			return z_p.at_s( s_sql0_a, i );
		}
		return "";
	}
	int record_y_i( int line_i )
	{
		return line_start + ( line_i - 1 ) * line_offset;
	}
	int record_x_i( int column_i )
	{
		// Column shift of record column i: column 1 adds nothing.
		return ( column_i - 1 ) * column_offset;
	}
	void record_paint_v()
	{
		if( !imenu_b() || 1 >= z_p.count_da_i( da_data_a ) )
		{
			return;
		}
		record_max	= output_record_cnt;
		form_max	= Math.max( 1, line_occurs * column_occurs );
		for( int r = 0; r < form_max; r++ )
		{
			int	record_i	= ( page_now - 1 ) * form_max + r;
			int	y_i			= record_y_i( r % line_occurs + 1 );
			int	x_i			= record_x_i( r / line_occurs + 1 );
			for( int k = 0; k < z_p.count_da_i( da_data_a ); k++ )
			{
				ii_data_l	data_n	= z_p.at_da( da_data_a, k );
				if( 0 >= data_n.length0 || 'N' == data_n.mark2_c )
				{
					continue;
				}
				// Item 0 is painted blank; while a DATA kind runs, the current record shows the
				// items' live values, the others their stored values or "".
				String	v_s	= ( 0 == k ) ? "" : ( z_p.e2s_b( now_kind_s, "DATA" ) && record_i == record_now ) ? data_n.data_s : record_value_s( record_i, k - 1 );
				paint_list_n.add_v( z_p.set_display_s( data_n.type2_c, v_s ), y_i + data_n.line, x_i + data_n.column, data_n.length0, data_n.font_s, data_n.Font_n, data_n.Brush_n );
			}
		}
		if( 2 == sw_y_scroll )
		{
			// The page bar: y_maximum = pages needed, at least 1; example 23 records at 10 a page
			// give 3. Errors from the scroll bar are ignored.
			y_maximum	= Math.max( 1, ( Math.max( record_max, 1 ) + form_max - 1 ) / form_max );
			try
			{
				z_mt_p.menu_p.y_scroll_n.set_max_large_v( y_maximum, y_largechange );
				z_mt_p.menu_p.y_scroll_n.set_value_v( page_now );
			} catch( Exception e ) {
			}
		}
	}
	/** the record cursor (line_cnt, column_cnt, page_now) on record record_i */
	void record_set_v( int record_i )
	{
		int	page_i	= record_i / form_max + 1;
		record_now	= record_i;
		line_cnt	= record_i % form_max % line_occurs + 1;
		column_cnt	= record_i % form_max / line_occurs + 1;
		if( page_i != page_now )
		{
			page_now	= page_i;
			record_paint_v();
		}
	}
	void record_store_v()
	{
		// Item k+1 goes to column k of record_now; the list is padded with "" first. Example: 3
		// columns, an empty list and record_now 4 pad it to 15 entries, write 12 to 14 and make
		// output_record_cnt 5.
		int	column_i	= z_p.count_da_i( da_data_a ) - 1;
		if( 0 == output_column_cnt )
		{
			output_column_cnt	= column_i;
		}
		while( z_p.count_s_i( s_sql0_a ) < ( record_now + 1 ) * output_column_cnt )
		{
			z_p.add_s( s_sql0_a, "" );
		}
		for( int k = 0; k < column_i && k < output_column_cnt; k++ )
		{
			z_p.set_s_v( s_sql0_a, record_now * output_column_cnt + k, z_p.at_da( da_data_a, k + 1 ).data_s );
		}
		if( output_record_cnt <= record_now )
		{
			output_record_cnt	= record_now + 1;
		}
		record_max	= output_record_cnt;
	}
	/*
	 * run: one step after the other until the program waits for a key, pushes, returns or fails
	 */
	void run_v( int step_i )
	{
		// Each branch picks the next step and loops; the loop returns when an item waits for
		// input, when a section stops (fatal error, push or return) or when the program ends.
		// kind_n is null when kind_i is outside the kind list.
		ii_data_l	kind_n;
		while( true )
		{
			step_now_i	= step_i;
			kind_n		= ( 0 <= kind_i && kind_i < z_p.count_da_i( da_kind_a ) ) ? z_p.at_da( da_kind_a, kind_i ) : null;
			if( KIND_BEGIN == step_i )
			{
				// KIND_BEGIN resets the per-kind cursor and runs the kind's section 1; if it
				// stops, the program resumes at KIND_FIRST.
				now_kind_s	= kind_n.name_s;
				da_now_ap	= kind_list_a.get( kind_i );
				now_cnt		= 0;
				skip_cnt	= -1;
				if( 9 == section_i( now_kind_s, kind_n, 1, KIND_FIRST ) )
					return;
				step_i	= KIND_FIRST;
			} else if( KIND_FIRST == step_i ) {
				// START needs stored records and DATA items, else it goes straight to KIND_END;
				// otherwise the cursor goes to record_now, clamped to the last record, and input
				// waits on item 0, the selection column.
				if( z_p.e2s_b( now_kind_s, "START" ) )
				{
					record_max	= output_record_cnt;
					if( 0 == record_max || 1 >= z_p.count_da_i( da_data_a ) )
					{
						step_i	= KIND_END;
						continue;
					}
					record_paint_v();
					record_set_v( Math.min( record_now, record_max - 1 ) );
					now_cnt	= 0;
					step_i	= ITEM_INPUT;
					continue;
				}
				if( z_p.e2s_b( now_kind_s, "DATA" ) && 1 < z_p.count_da_i( da_data_a ) )
				{
					// An INPUT program without a picked record blanks the DATA items and puts the
					// cursor on a new record after the stored ones; with 5 stored it is record 5.
					if( !sw_selected_b && z_p.e2s_b( program_s, "INPUT" ) )
					{
						// a new record after the stored ones
						for( int k = 1; k < z_p.count_da_i( da_data_a ); k++ )
							z_p.at_da( da_data_a, k ).data_s	= "";
						record_set_v( output_record_cnt );
					}
					sw_selected_b	= false;
				}
				// The first item that takes input, or KIND_END when there is none; left_cnt -1
				// tells back_v there is no item before it.
				now_cnt	= next_item_i( -1 );
				if( -1 == now_cnt )
				{
					now_cnt	= 0;
					step_i	= KIND_END;
					continue;
				}
				z_p.at_da( da_now_ap, now_cnt ).left_cnt	= -1;
				step_i	= ITEM_ENTER;
			} else if( ITEM_ENTER == step_i ) {
				// Section 2 of the item runs before its input.
				if( 9 == section_i( "?", z_p.at_da( da_now_ap, now_cnt ), 2, ITEM_INPUT ) )
					return;
				step_i	= ITEM_INPUT;
			} else if( ITEM_INPUT == step_i ) {
				input_v();
				return;
			} else if( ITEM_LEAVE == step_i ) {
				int	cnt_i	= now_cnt;
				int	rc_i	= section_i( "?", z_p.at_da( da_now_ap, now_cnt ), 1, ITEM_NEXT );
				if( 9 == rc_i )
					return;
				// a section may jump: back to now_cnt, forward to skip_cnt
				if( 5 == rc_i || cnt_i != now_cnt )
				{
					skip_cnt	= -1;
					step_i	= ITEM_INPUT;
					continue;
				}
				step_i	= ITEM_NEXT;
			} else if( ITEM_NEXT == step_i ) {
				// left_cnt records where the new item was entered from, for back_v. While skip_cnt
				// is set and above the next item, that item runs only its leave section. Example:
				// now_cnt 2, skip_cnt 6: items 3, 4 and 5 pass through ITEM_LEAVE and item 6 is
				// entered normally.
				int	next_i	= next_item_i( now_cnt );
				if( -1 == next_i )
				{
					skip_cnt	= -1;
					step_i		= z_p.e2s_b( now_kind_s, "DATA" ) ? RECORD_END : KIND_END;
					continue;
				}
				z_p.at_da( da_now_ap, next_i ).left_cnt	= now_cnt;
				now_cnt	= next_i;
				if( -1 != skip_cnt && next_i < skip_cnt )
				{
					step_i	= ITEM_LEAVE;
				} else {
					skip_cnt	= -1;
					step_i		= ITEM_ENTER;
				}
			} else if( RECORD_END == step_i ) {
				// Section 2 of a DATA kind closes the record; a soft error keeps it and sends
				// input back to now_cnt.
				int	rc_i	= section_i( now_kind_s, kind_n, 2, RECORD_STORE );
				if( 9 == rc_i )
					return;
				// a soft error keeps the record: back to its last item
				step_i	= ( 5 == rc_i ) ? ITEM_INPUT : RECORD_STORE;
			} else if( RECORD_STORE == step_i ) {
				// The record is stored; an INPUT program goes back to KIND_FIRST for the next
				// record, others move on to the next kind.
				record_store_v();
				if( z_p.e2s_b( program_s, "INPUT" ) )
				{
					step_i	= KIND_FIRST;
					continue;
				}
				step_i	= KIND_NEXT;
			} else if( KIND_END == step_i ) {
				// Section 2 of other kinds; on a soft error input stays in the kind only when
				// there is an item (or, in START, a record) to return to.
				int	rc_i	= section_i( now_kind_s, kind_n, 2, KIND_NEXT );
				if( 9 == rc_i )
					return;
				// a soft error keeps the kind when it has an item (record) to stay on
				step_i	= ( 5 == rc_i && now_cnt < z_p.count_da_i( da_now_ap ) && ( z_p.e2s_b( now_kind_s, "START" ) || -1 != next_item_i( -1 ) ) ) ? ITEM_INPUT : KIND_NEXT;
			} else {
				// KIND_NEXT: past the last kind the program ends.
				if( ++kind_i >= z_p.count_da_i( da_kind_a ) )
				{
					end_program_v();
					return;
				}
				step_i	= KIND_BEGIN;
			}
		}
	}
	/**
	 * runs a section through the dispatcher and reads what it left (see README, "Program files"):
	 * z_mt_p.sw_err 9 fatal, 5 soft (shown, cleared); z_p.sw_program -2 push (call_s), n>=0 return.
	 * 0: go on, 5: soft error, 9: stop here (resume_step_i is where a returning sub-program resumes)
	 */
	int section_i( String kind_s, ii_data_l data_n, int i, int next_step_i )
	{
		// sw_program is reset first so a value left from earlier is not taken as a push. A
		// non-zero result with no error set counts as a soft error, and outside IMENU a soft error
		// stops the run. A soft error closes SQL, shows err_s on the message line and clears it.
		// On a push or return the next step is kept in resume_step_i and step_now_i 0 makes main_v
		// ignore keys until resuming.
		z_p.sw_program	= -1;
		int	rc_i	= section_n.section( kind_s, data_n, i );
		if( 0 != rc_i && 0 == z_mt_p.sw_err )
		{
			z_mt_p.sw_err	= 5;
		}
		if( 9 == z_mt_p.sw_err )
		{
			return 9;
		}
		if( 5 == z_mt_p.sw_err )
		{
			if( !imenu_b() )
			{
				return 9;
			}
			z_mt_p.sql_n.sql_close_v( 1, 1 );
			display_msg_v( 1 );
			z_mt_p.sw_err	= 0;
			z_p.err_s		= "";
			keyboard_n.sw_err	= 1;
			sw_msg_b		= true;
			return 5;
		}
		if( -1 != z_p.sw_program )
		{
			resume_step_i	= next_step_i;
			step_now_i		= 0;
			listbox_clear_v();
			return 9;
		}
		return 0;
	}
	/** next item that takes input after index from_i (-1: the first); DATA starts at 1 */
	int next_item_i( int from_i )
	{
		// Example: in DATA with items 1 and 2 marked 'O', next_item_i(-1) gives 3; the placeholder
		// at index 0, mark2 'N' or 'O' and zero length are skipped, and -1 means none left.
		for( int i = from_i + 1; i < z_p.count_da_i( da_now_ap ); i++ )
		{
			ii_data_l	data_n	= z_p.at_da( da_now_ap, i );
			if( ( da_now_ap == da_data_a && 0 == i ) || z_p.e3c_b( data_n.mark2_c, 'N', 'O' ) || 0 >= data_n.length0 )
			{
				continue;
			}
			return i;
		}
		return -1;
	}
	/** closes an open pick list (none in ITIME) */
	void listbox_clear_v()
	{
		// Exceptions from the list box are ignored.
		try
		{
			z_mt_p.listbox_n.clear_v();
		} catch( Exception e ) {
		}
	}
	void end_program_v()
	{
		// Sets sw_program to the last index of program_list_n.pr_a (0 when empty), a value of n >=
		// 0 that section_i's comment calls a return.
		step_now_i		= 0;
		z_p.sw_program	= Math.max( 0, z_p.count_pr_i( z_mt_p.program_list_n.pr_a ) - 1 );
		listbox_clear_v();
	}
	/** input on the current item (START: the selection column of the current record) */
	void input_v()
	{
		// DATA items take input at the current record cell; in START the selection column is
		// cleared first. After keyboard_v, an item with CHECK or CHECK2 opens the pick list (not
		// in START), and a result of 9 shows err_s. The item's MESSAGE is shown only when no error
		// was just shown.
		ii_data_l	data_n	= z_p.at_da( da_now_ap, now_cnt );
		int			y_i		= 0;
		int			x_i		= 0;

		da_now_p	= data_n;
		input_cnt	= now_cnt;
		step_now_i	= ITEM_INPUT;
		if( da_now_ap == da_data_a )
		{
			y_i		= record_y_i( line_cnt );
			x_i		= record_x_i( column_cnt );
		}
		if( z_p.e2s_b( now_kind_s, "START" ) )
		{
			data_n.data_s	= "";
		}
		z_p.sw_program	= -1;
		keyboard_n.keyboard_v( data_n, y_i, x_i, 0, now_kind_s );
		if( !z_p.e2s_b( now_kind_s, "START" ) && ( !z_p.e2s_b( data_n.check2_s, "" ) || !z_p.e2s_b( data_n.check_s, "" ) ) )
		{
			if( 9 == z_mt_p.listbox_n.listbox( y_i + data_n.line, x_i + data_n.column, 0 ) )
			{
				display_msg_v( 1 );
				z_p.err_s		= "";
				keyboard_n.sw_err	= 1;
				sw_msg_b	= true;
			}
		}
		if( !sw_msg_b )
		{
			display_msg_v( data_n.message_s );
		}
		sw_msg_b	= false;
		keyboard_n.caret_set_v();
	}
	/*
	 * main: one key for the item (or record) waiting for input; sw_main_fetch_i 0 resumes after a sub-program
	 */
	public void main_v( int key_i, boolean shift_b, int sw_main_fetch_i )
	{
		// sw_main_fetch_i 0 means a pushed sub-program returned: run_v resumes at resume_step_i,
		// or at ITEM_INPUT when none was kept.
		z_p.t_v( z_p.ME, "program_main_v(" + z_p.to_i_s( key_i ) );
		if( 0 == sw_main_fetch_i )
		{
			// a sub-program returned: go on from where the section pushed it
			int	step_i	= ( 0 != resume_step_i ) ? resume_step_i : ITEM_INPUT;
			resume_step_i	= 0;
			run_v( step_i );
			return;
		}
		// Keys count only while an item waits for input.
		if( ITEM_INPUT != step_now_i || null == da_now_ap || now_cnt >= z_p.count_da_i( da_now_ap ) )
		{
			return;
		}
		if( 29 != key_i )
		{
			// a click that was refused by the field check (imenu_l moved now_cnt / skip_cnt before it)
			now_cnt		= input_cnt;
			skip_cnt	= -1;
		}
		if( z_p.e2s_b( now_kind_s, "START" ) )
		{
			// START handles its own keys on the record list.
			start_key_v( key_i, shift_b );
			return;
		}
		listbox_clear_v();
		if( 27 == key_i )
		{
			// ESC in an INPUT program's DATA kind puts the current record's stored values back
			// into the items ("" for a new record), repaints and leaves the kind without storing;
			// elsewhere ESC ends the program.
			if( z_p.e2s_b( now_kind_s, "DATA" ) && z_p.e2s_b( program_s, "INPUT" ) )
			{
				// ESC ends the record entry
				for( int k = 1; k < z_p.count_da_i( da_data_a ); k++ )
					z_p.at_da( da_data_a, k ).data_s	= record_value_s( record_now, k - 1 );
				record_paint_v();
				run_v( KIND_NEXT );
			} else {
				end_program_v();
			}
		} else if( 37 == key_i || 38 == key_i || ( 9 == key_i && shift_b ) ) {
			back_v();
		} else if( 29 == key_i && now_cnt != input_cnt ) {
			// a click (or a section) moved back to item now_cnt
			skip_cnt	= -1;
			run_v( ITEM_INPUT );
		} else if( z_p.e5i_b( key_i, 9, 10, 40, 29 ) ) {
			run_v( ITEM_LEAVE );
		} else {
			run_v( ITEM_INPUT );
		}
	}
	/** back along left_cnt; from the first item to the previous kind that takes input */
	void back_v()
	{
		// First back along left_cnt. With none, from SET it goes to a START kind that has records
		// (searching from the last kind down), otherwise to the nearest earlier kind: a START with
		// records, or the last input item of another kind. Changing kinds here runs no KIND_BEGIN
		// or ITEM_ENTER section. With nowhere to go it beeps and stays.
		int	left_i	= z_p.at_da( da_now_ap, now_cnt ).left_cnt;
		if( 0 <= left_i && left_i < z_p.count_da_i( da_now_ap ) && left_i != now_cnt )
		{
			now_cnt	= left_i;
			run_v( ITEM_INPUT );
			return;
		}
		for( int k = z_p.count_da_i( da_kind_a ) - 1; z_p.e2s_b( now_kind_s, "SET" ) && 0 <= k; k-- )
		{
			// LEFT on the first SET item (a click on the list sends it too): to the record list
			if( z_p.e2s_b( z_p.at_da( da_kind_a, k ).name_s, "START" ) && 0 < output_record_cnt && 1 < z_p.count_da_i( da_data_a ) )
			{
				start_v( k );
				return;
			}
		}
		for( int k = kind_i - 1; 0 <= k; k-- )
		{
			String	kind_s	= z_p.at_da( da_kind_a, k ).name_s;
			ArrayList<ii_data_l>	da_a	= kind_list_a.get( k );
			if( z_p.e2s_b( kind_s, "START" ) )
			{
				if( 0 < output_record_cnt && 1 < z_p.count_da_i( da_data_a ) )
				{
					start_v( k );
					return;
				}
				continue;
			}
			int	last_i	= -1;
			for( int i = ( da_a == da_data_a ) ? 1 : 0; i < z_p.count_da_i( da_a ); i++ )
			{
				if( !z_p.e3c_b( z_p.at_da( da_a, i ).mark2_c, 'N', 'O' ) && 0 < z_p.at_da( da_a, i ).length0 )
					last_i	= i;
			}
			if( -1 != last_i )
			{
				kind_i		= k;
				now_kind_s	= kind_s;
				da_now_ap	= da_a;
				now_cnt		= last_i;
				run_v( ITEM_INPUT );
				return;
			}
		}
		z_p.beep_v();
		run_v( ITEM_INPUT );
	}
	/** to the record list (kind k), on the clicked record if there was a click */
	void start_v( int k )
	{
		kind_i		= k;
		now_kind_s	= "START";
		da_now_ap	= da_data_a;
		now_cnt		= 0;
		if( 0 < click_line_cnt )
		{
			int	record_i	= ( page_now - 1 ) * form_max + ( click_column_cnt - 1 ) * line_occurs + click_line_cnt - 1;
			click_line_cnt	= 0;
			if( record_i < output_record_cnt )
				record_now	= record_i;
		}
		record_set_v( Math.min( record_now, Math.max( 0, output_record_cnt - 1 ) ) );
		run_v( ITEM_INPUT );
	}
	/** keys on the record list */
	void start_key_v( int key_i, boolean shift_b )
	{
		// record_i is the record under the cursor. Key 38 and 40 (or 9) move one record, 36 goes
		// to the page's first record and 35 to its last; example page 2 of 10 with 13 records
		// gives min(20, 13) - 1 = 12.
		int	record_i	= ( page_now - 1 ) * form_max + ( column_cnt - 1 ) * line_occurs + line_cnt - 1;
		if( 38 == key_i )
		{
			move_record_v( record_i - 1 );
		} else if( 40 == key_i || ( 9 == key_i && !shift_b ) ) {
			move_record_v( record_i + 1 );
		} else if( 36 == key_i ) {
			move_record_v( ( page_now - 1 ) * form_max );
		} else if( 35 == key_i ) {
			move_record_v( Math.min( page_now * form_max, output_record_cnt ) - 1 );
		} else if( 37 == key_i || 9 == key_i ) {
			for( int k = 0; k < z_p.count_da_i( da_kind_a ); k++ )
			{
				if( z_p.e2s_b( z_p.at_da( da_kind_a, k ).name_s, "SET" ) && z_p.count_da_i( da_set_a ) > set_input_start )
				{
					kind_i		= k;
					now_kind_s	= "SET";
					da_now_ap	= da_set_a;
					now_cnt		= set_input_start;
					run_v( ITEM_INPUT );
					return;
				}
			}
			run_v( ITEM_INPUT );
		} else if( 29 == key_i && sw_click_program_b ) {
			sw_click_program_b	= false;
			move_record_v( ( page_now - 1 ) * form_max + ( click_column_cnt - 1 ) * line_occurs + click_line_cnt - 1 );
		} else if( 29 == key_i || 10 == key_i ) {
			if( record_i < output_record_cnt )
			{
				// the record is chosen: its values go into the DATA items
				record_now	= record_i;
				line_now	= 0;
				for( int k = 1; k < z_p.count_da_i( da_data_a ); k++ )
					z_p.at_da( da_data_a, k ).data_s	= record_value_s( record_i, k - 1 );
				sw_selected_b	= true;
				run_v( KIND_END );
			} else {
				run_v( ITEM_INPUT );
			}
		} else if( 27 == key_i ) {
			end_program_v();
		} else {
			run_v( ITEM_INPUT );
		}
	}
	void move_record_v( int record_i )
	{
		// The old cell's selection column is cleared by painting "" over item 0 before the cursor
		// moves; a record outside the list only beeps.
		if( 0 <= record_i && record_i < output_record_cnt )
		{
			paint_list_n.add_v( "", record_y_i( line_cnt ) + z_p.at_da( da_data_a, 0 ).line, record_x_i( column_cnt ) + z_p.at_da( da_data_a, 0 ).column, z_p.at_da( da_data_a, 0 ).length0, z_p.font_s, z_p.Font_n, z_p.at_da( da_data_a, 0 ).Brush_n );
			record_set_v( record_i );
		} else {
			z_p.beep_v();
		}
		run_v( ITEM_INPUT );
	}
	public boolean end_b()
	{
		// Closes the pick list and sets step_now_i to 0, so main_v ignores keys afterwards.
		listbox_clear_v();
		step_now_i	= 0;
		return true;
	}
	/** the program-level section of a kind (ITIME: section("BEGIN",0)) */
	public int section( String kind_s, int i )
	{
		// The first kind with that name gets its section run on the kind's header; now_kind_s and
		// da_now_ap switch to it. 0 when no kind has the name.
		for( int k = 0; k < z_p.count_da_i( da_kind_a ); k++ )
		{
			if( z_p.e2s_b( z_p.at_da( da_kind_a, k ).name_s, kind_s ) )
			{
				now_kind_s	= kind_s;
				da_now_ap	= kind_list_a.get( k );
				return section_n.section( kind_s, z_p.at_da( da_kind_a, k ), i );
			}
		}
		return 0;
	}
	/*
	 * names
	 */
	public boolean find_name_b( String name_s )
	{
		// Search order: lists of kinds other than DATA and START, then DATA items from index 1
		// (past the placeholder), then the work items. A hit leaves the item in
		// da_find_name_data_p and its kind in find_name_kind_s; a miss leaves find_name_i 0.
		String	n_s	= z_p.upper_s( z_p.trim_s( name_s ) );
		for( int k = 0; k < z_p.count_da_i( da_kind_a ); k++ )
		{
			ArrayList<ii_data_l>	da_a	= kind_list_a.get( k );
			if( da_a == da_data_a || ( da_a == da_set_a && !z_p.e2s_b( z_p.at_da( da_kind_a, k ).name_s, "SET" ) ) )
			{
				continue;
			}
			find_name_i	= 0;
			if( find_name_b( n_s, da_a ) )
			{
				find_name_kind_s	= z_p.at_da( da_kind_a, k ).name_s;
				return true;
			}
		}
		find_name_i	= 1;
		if( find_name_b( n_s, da_data_a ) )
		{
			find_name_kind_s	= "DATA";
			return true;
		}
		find_name_i	= 0;
		if( find_name_b( n_s, da_work_a ) )
		{
			find_name_kind_s	= "WORK";
			return true;
		}
		find_name_i	= 0;
		return false;
	}
	public boolean find_name_b( String name_s, ArrayList<ii_data_l> da_a )
	{
		// The first item from find_name_i on whose name equals name_s exactly; the list-wide
		// search upper-cases the name before it calls here.
		for( int i = Math.max( 0, find_name_i ); i < z_p.count_da_i( da_a ); i++ )
		{
			if( z_p.e2s_b( z_p.at_da( da_a, i ).name_s, name_s ) )
			{
				find_name_i			= i;
				da_find_name_data_p	= z_p.at_da( da_a, i );
				return true;
			}
		}
		return false;
	}
	/** value (value_n.s) and type (type_n.c) of a name, a reserved name or a literal ('text', 12.5) */
	public boolean get_data_b( ii_zz_l value_n, ii_zz_l type_n, String name_s )
	{
		// Order: empty gives "" with type ' '; a quoted literal gives its text; a number gives
		// itself with type '-'; then _COUNTER, _DATA, program names, #, % and @ shared names,
		// !KEEP names, unset W names and reserved names. A name nothing matches fails with "not
		// found". A found item gives its data_s and the first character of type1_s.
		String	n_s	= z_p.trim_s( name_s );
		String	u_s	= z_p.upper_s( n_s );
		ii_data_l	data_n	= null;

		type_n.c	= ' ';
		value_n.s	= "";
		if( z_p.e2s_b( n_s, "" ) )
		{
			return true;
		}
		if( z_p.starts_with_b( n_s, "'" ) )
		{
			if( 2 > z_p.length( n_s ) || !z_p.ends_with_b( n_s, "'" ) )
			{
				z_p.err_s	= "not even (') " + n_s;
				return false;
			}
			value_n.s	= unquote_s( n_s );
			return true;
		}
		if( number_b( n_s ) )
		{
			value_n.s	= n_s;
			type_n.c	= '-';
			return true;
		}
		if( z_p.e2s_b( u_s, "_COUNTER" ) )
		{
			data_n	= z_p.at_da( z_p.da_common_a, 0 );
		} else if( z_p.e2s_b( u_s, "_DATA" ) ) {
			data_n	= section_n.in_data_n;
		} else if( find_name_b( u_s ) ) {
			data_n	= da_find_name_data_p;
		} else if( z_p.starts_with_b( u_s, "#" ) ) {
			// An unfound # name is not an error: it gives "".
			if( z_mt_p.get_name_b( z_p.da_common_a, u_s ) )
				data_n	= z_mt_p.get_name_data_n;
			else
				return true;
		} else if( z_p.starts_with_b( u_s, "%" ) || z_p.starts_with_b( u_s, "@" ) ) {
			// % looks in da_sw_a and @ in da_fix_a, without the prefix; unfound it falls through
			// to "not found".
			if( z_mt_p.get_name_b( z_p.starts_with_b( u_s, "%" ) ? z_p.da_sw_a : z_p.da_fix_a, z_p.substring2_s( u_s, 1 ) ) )
				data_n	= z_mt_p.get_name_data_n;
		} else if( z_p.starts_with_b( u_s, "!" ) ) {
			data_n	= keep_n( z_p.substring2_s( u_s, 1 ), false );
			if( null == data_n )
				return true;
		} else if( 'W' == z_p.at_s_c( u_s, 0 ) ) {
			// a work name not set yet
			if( 1 < z_p.length( u_s ) && z_p.is_digit_b( z_p.at_s_c( u_s, 1 ) ) )
				type_n.c	= '-';
			return true;
		} else if( z_p.starts_with_b( u_s, "_" ) ) {
			// reserved_s sets return_b, so an unknown _ name falls through to "not found".
			value_n.s	= reserved_s( u_s );
			if( z_p.return_b )
				return true;
		}
		if( null == data_n )
		{
			z_p.err_s	= "not found (data name) \"" + n_s + "\"";
			return false;
		}
		value_n.s	= data_n.data_s;
		type_n.c	= z_p.e2s_b( data_n.type1_s, "" ) ? ' ' : z_p.at_s_c( data_n.type1_s, 0 );
		return true;
	}
	boolean number_b( String s )
	{
		// Example: "+12.5" and "-.5" are numbers, "-" (no digit) and "12a" are not; a sign counts
		// only as the first character.
		int		digit_i	= 0;
		for( int i = 0; i < z_p.length( s ); i++ )
		{
			char	c	= z_p.at_s_c( s, i );
			if( z_p.is_digit_b( c ) )
				digit_i++;
			else if( !( ( 0 == i && z_p.e3c_b( c, '+', '-' ) ) || '.' == c ) )
				return false;
		}
		return 0 < digit_i;
	}
	/** the values of the reserved names; return_b false when the name is not one */
	String reserved_s( String u_s )
	{
		// return_b is true for every listed name and false for any other, which get_data_b tests.
		z_p.return_b	= true;
		switch( u_s )
		{
		case "_DRIVE_FREE":		return drive_free_s;
		case "_DRIVE_TYPE":		return drive_type_s;
		case "_WMI":			return wmi_s;
		case "_UPPER":			return upper_s;
		case "_LOWER":			return lower_s;
		case "_URL_DECODE":		return url_decode_s;
		case "_URL_ENCODE":		return url_encode_s;
		case "_URL_ENCODE_DECODE":	return url_encode_decode_s;
		case "_FIND_CHAR":		return find_char_s;
		case "_FIND_CHAR_NOT":	return find_char_not_s;
		case "_FIND_CHAR_LAST":	return find_char_last_s;
		case "_FIND_CHAR_LAST_NOT":	return find_char_last_not_s;
		case "_FIND_COUNT":		return find_count_s;
		case "_FIND_STRING":	return find_string_s;
		case "_FIND_STRING_NOT":	return find_string_not_s;
		case "_FIND_STRING_LAST":	return find_string_last_s;
		case "_FIND_STRING_LAST_NOT":	return find_string_last_not_s;
		case "_AND_SPACE":		return and_space_s;
		case "_CODE":			return code_s;
		case "_CODE39":			return code39_s;
		case "_DIGIT11":		return digit11_s;
		case "_DATE":			return date_s;
		case "_DATE_GOOD":		return date_good_s;
		case "_DATETIME":		return date_time_s;
		case "_DATETIME_GOOD":	return date_time_good_s;
		case "_EDIT":			return edit_s;
		case "_EDIT_ERROR":		return edit_error_s;
		case "_ENVIRONMENT":	return environment_s;
		// "1" when sw_esc_b is set, "" otherwise.
		case "_ESC":			return sw_esc_b ? "1" : "";
		case "_FULL_SIZE":		return full_size_s;
		case "_VARIABLE":		return variable_s;
		// Computed anew on each read from random_i.
		case "_RANDOM":			return z_mt_p.random_s( random_i );
		case "_SPACE":			return space_s;
		case "_SPACE_ERASE":	return space_erase_s;
		case "_HAVING":			return having_s;
		case "_JAN":			return jan_s;
		case "_NEXT":			return next_s;
		case "_RESTORE_DB":		return restore_db_s;
		case "_SQL_LIMIT":		return z_p.to_i_s( sql_limit_org );
		case "_LOGIN_PASSWORD":	return login_password_s;
		case "_LOGIN_ID":		return login_id_s;
		case "_ARG":			return arg_s;
		case "_JOB_PART":		return job_part_s;
		case "_JOB_PERMISSION":	return job_permission_s;
		case "_SQL_PERMISSION":	return sql_permission_s;
		case "_PART":			return z_p.part_s;
		case "_RETURN_SQL":		return z_p.to_i_s( z_p.sw_return_sql );
		case "_REAL_TEST":		return z_p.real_test_s;
		case "_TRACE":			return z_p.sw_trace_s;
		case "_JOB":			return z_p.job_s;
		case "_JOB_CGI":		return z_p.job_cgi_s;
		case "_HEAD":			return z_p.job_name_s;
		case "_TITLE":			return z_p.title_s;
		case "_PAGE_SW":		return z_p.page_sw_s;
		case "_X":				return z_p.x_s;
		case "_SET":			return z_p.set_s;
		case "_TRIM":			return z_p.trim_trim_s;
		case "_REGISTRY":		return z_p.registry_s;
		case "_INPUT":			return z_p.to_c_s( z_p.input_c );
		case "_RECEIVE":		return z_p.receive_s;
		case "_PERSON":			return z_p.person_s;
		case "_LANG_SYSTEM":	return z_p.lang_system_s;
		case "_SYSTEM":			return z_p.system_s;
		case "_SYSTEM_NAME":	return z_p.system_name_s;
		case "_SERVER_NAME":	return z_p.server_name_s;
		case "_INSTANCE":		return z_p.instance_s;
		case "_DB_SOFT":		return z_p.db_soft_s;
		default:
		}
		z_p.return_b	= false;
		return "";
	}
	/** KEEP values (!name) are shared by the programs of the stack: kept by the first one */
	ii_data_l keep_n( String name_s, boolean add_b )
	{
		// KEEP values live in the root program's da_keep_a, so every program on the stack sees the
		// same values. With add_b false an unknown name gives null; with add_b true a new item is
		// added.
		ii_program_l	top_p	= this;
		while( null != top_p.parent_p )
		{
			top_p	= top_p.parent_p;
		}
		for( int i = 0; i < z_p.count_da_i( top_p.da_keep_a ); i++ )
		{
			if( z_p.e2s_b( z_p.at_da( top_p.da_keep_a, i ).name_s, name_s ) )
			{
				return z_p.at_da( top_p.da_keep_a, i );
			}
		}
		if( !add_b )
		{
			return null;
		}
		ii_data_l	data_n	= new ii_data_l( name_s, z_p );
		z_p.add_da( top_p.da_keep_a, data_n );
		return data_n;
	}
	public boolean set_keep_b( String name_s, String data_s )
	{
		// The name is upper-cased here, as get_data_b's upper-cased !name reads it.
		keep_n( z_p.upper_s( name_s ), true ).data_s	= data_s;
		return true;
	}
	/*
	 * display
	 */
	public void display_v( int mode_i, ii_data_l data_n, String kind_s )
	{
		// A DATA item is repainted at the current record cell, except the placeholder at index 0;
		// an item of another kind's list is repainted at its own line; anything else is not
		// painted.
		if( !imenu_b() || null == data_n )
		{
			return;
		}
		if( z_p.e2s_b( kind_s, "DATA" ) || -1 != da_data_a.indexOf( data_n ) )
		{
			int	i	= da_data_a.indexOf( data_n );
			if( 0 < i && 1 < z_p.count_da_i( da_data_a ) )
			{
				paint_item_v( data_n, record_y_i( line_cnt ), record_x_i( column_cnt ) );
			}
			return;
		}
		for( int k = 0; k < z_p.count_da_i( da_kind_a ); k++ )
		{
			if( -1 != kind_list_a.get( k ).indexOf( data_n ) )
			{
				paint_item_v( data_n, 0, 0 );
				return;
			}
		}
	}
	public void display_v( String text_s, int line_i, int column_i, int length_i, char color_c )
	{
		if( !imenu_b() )
		{
			return;
		}
		// The text is padded to length_i; colour ' ', 'N' or '\0' uses the background brush.
		paint_list_n.add_v( z_p.pad_end_s( text_s, length_i ), line_i, column_i, length_i, z_p.font_s, z_p.Font_n, z_p.e4c_b( color_c, ' ', 'N', '\0' ) ? z_p.Brush_nx[z_mt_p.BACKCOLOR] : z_p.Brush_n( color_c ) );
	}
	/** the message line (line 2) */
	public void display_msg_v( String text_s )
	{
		if( !imenu_b() )
		{
			return;
		}
		paint_list_n.add_v( z_p.pad_end_s( text_s, form_x_max ), 2, 1, form_x_max, msg_data_n.font_s, msg_data_n.Font_n, z_p.Brush_nx[z_mt_p.BACKCOLOR] );
	}
	/** mode 1: z_p.err_s on the message line ("" clears it) */
	public void display_msg_v( int mode_i )
	{
		// A non-empty err_s is painted with the 'Y' brush, an empty one with the background,
		// clearing the line.
		if( !imenu_b() )
		{
			return;
		}
		paint_list_n.add_v( z_p.pad_end_s( z_p.err_s, form_x_max ), 2, 1, form_x_max, msg_data_n.font_s, msg_data_n.Font_n, z_p.e2s_b( z_p.err_s, "" ) ? z_p.Brush_nx[z_mt_p.BACKCOLOR] : z_p.Brush_n( 'Y' ) );
	}
	/*
	 * scrolling: sw_y_scroll 1 = lines (scroll_y_offset), 2 = pages of the record list; sw_x_scroll 1 = columns
	 */
	public boolean scroll_set_b( ii_zz_l x_n, ii_zz_l y_n )
	{
		if( 1 == sw_y_scroll && y_n.i >= scroll_y_line_top )
		{
			y_n.i	-= scroll_y_offset;
			if( y_n.i < scroll_y_line_top )
				return false;
		}
		if( 1 == sw_x_scroll && y_n.i >= scroll_x_line_top )
		{
			x_n.i	-= scroll_x_offset;
			if( 1 > x_n.i )
				return false;
		}
		return true;
	}
	/**
	 * The line shift for lines at or below scroll_y_line_top when line scrolling is on, else 0.
	 */
	public int offset_y_i( int y_i, int x_i )
	{
		return ( 1 == sw_y_scroll && y_i >= scroll_y_line_top ) ? scroll_y_offset : 0;
	}
	/**
	 * The column shift for lines at or below scroll_x_line_top when column scrolling is on, else
	 * 0.
	 */
	public int offset_x_i( int y_i )
	{
		return ( 1 == sw_x_scroll && y_i >= scroll_x_line_top ) ? scroll_x_offset : 0;
	}
	/**
	 * The page keys move the record list only in START or SET, with DATA items, in page mode 2.
	 */
	boolean list_b()
	{
		return z_p.e3s_b( now_kind_s, "START", "SET" ) && 1 < z_p.count_da_i( da_data_a ) && 2 == sw_y_scroll;
	}
	/** to page page_i of the record list (the cursor keeps its line in START) */
	void page_v( int page_i )
	{
		int	last_i	= Math.max( 1, ( output_record_cnt + form_max - 1 ) / form_max );
		if( 1 > page_i || page_i > last_i || page_i == page_now )
		{
			z_p.beep_v();
			return;
		}
		page_now	= page_i;
		record_paint_v();
		if( z_p.e2s_b( now_kind_s, "START" ) && ITEM_INPUT == step_now_i )
		{
			record_set_v( Math.min( ( page_now - 1 ) * form_max + ( column_cnt - 1 ) * line_occurs + line_cnt - 1, output_record_cnt - 1 ) );
			run_v( ITEM_INPUT );
		}
	}
	void scroll_y_line_v( int offset_i )
	{
		// The offset is clamped to 0..line_max - form_y_max; the bar shows offset + 1, matching
		// scroll_y_v's value - 1.
		int	max_i	= Math.max( 0, line_max - form_y_max );
		scroll_y_offset		= Math.max( 0, Math.min( max_i, offset_i ) );
		record_start_cnt	= scroll_y_offset;
		try
		{
			z_mt_p.menu_p.y_scroll_n.set_value_v( scroll_y_offset + 1 );
		} catch( Exception e ) {
		}
		paint_list_n.on_paint_v();
	}
	/**
	 * A page is the lines below scroll_y_line_top: form_y_max - scroll_y_line_top.
	 */
	public void scroll_y_page_up_v( int mode_i )
	{
		if( 1 == sw_y_scroll )
			scroll_y_line_v( scroll_y_offset - ( form_y_max - scroll_y_line_top ) );
		else if( list_b() )
			page_v( page_now - 1 );
	}
	public void scroll_y_page_down_v( int mode_i )
	{
		if( 1 == sw_y_scroll )
			scroll_y_line_v( scroll_y_offset + ( form_y_max - scroll_y_line_top ) );
		else if( list_b() )
			page_v( page_now + 1 );
	}
	/**
	 * In list mode a line step moves the record cursor as key 38 (up) or 40 (down) would.
	 */
	public void scroll_y_line_up_v( int mode_i )
	{
		if( 1 == sw_y_scroll )
			scroll_y_line_v( scroll_y_offset - 1 );
		else if( list_b() && z_p.e2s_b( now_kind_s, "START" ) && ITEM_INPUT == step_now_i )
			start_key_v( 38, false );
	}
	public void scroll_y_line_down_v( int mode_i )
	{
		if( 1 == sw_y_scroll )
			scroll_y_line_v( scroll_y_offset + 1 );
		else if( list_b() && z_p.e2s_b( now_kind_s, "START" ) && ITEM_INPUT == step_now_i )
			start_key_v( 40, false );
	}
	/** the vertical scroll bar: value-1 is the page (2) or the first line (1) */
	public void scroll_y_v( int value_i, int mode_i )
	{
		// In line mode the bar value minus 1 is the first line; in list mode the value minus 1 is
		// taken as a page for page_v.
		if( 1 == sw_y_scroll )
			scroll_y_line_v( value_i - 1 );
		else if( list_b() && value_i - 1 != page_now )
			page_v( value_i - 1 );
	}
	public void scroll_x_v( int value_i )
	{
		if( 1 != sw_x_scroll )
		{
			return;
		}
		// Clamped to 0..form_right_max - form_x_max; example 120 and 80 give 0..40.
		scroll_x_offset	= Math.max( 0, Math.min( Math.max( 0, form_right_max - form_x_max ), value_i ) );
		try
		{
			z_mt_p.menu_p.x_scroll_n.set_value_v( scroll_x_offset );
		} catch( Exception e ) {
		}
		paint_list_n.on_paint_v();
	}
	/**
	 * A page step is the form width, form_x_max.
	 */
	public void scroll_x_page_up_v()
	{
		scroll_x_v( scroll_x_offset - form_x_max );
	}
	public void scroll_x_page_down_v()
	{
		scroll_x_v( scroll_x_offset + form_x_max );
	}
	public void scroll_x_line_up_v()
	{
		scroll_x_v( scroll_x_offset - 1 );
	}
	public void scroll_x_line_down_v()
	{
		scroll_x_v( scroll_x_offset + 1 );
	}
	/*
	 * start-up checks and names of the databases
	 */
	public boolean read_etc_b()
	{
		// Loads the sw and fix lists first. The listed jobs and any job ending in 00 skip the
		// version checks; the others need @ZZZZZZ_VERSION1 numeric and at most 37,
		// @ZZZZZZ_VERSION2 present, and, when version1 is exactly 37, version2 numeric and at most
		// 1000000. find_name_i is reset before each search because find_name_b starts from it.
		if( !z_mt_p.init_sw_b() || !z_mt_p.init_fix_b() )
		{
			return false;
		}
		if( z_p.e7s_b( z_p.job_s, "ZZZZ010511", "ZZZZ010531", "ZZZZ010121", "ZZZZ010137", "ZZZZ404040", "ZZZZ010440" ) || z_p.ends_with_b( z_p.job_s, "00" ) )
		{
			return true;
		}
		find_name_i	= 0;
		if( !find_name_b( "ZZZZZZ_VERSION1", z_p.da_fix_a ) )
		{
			z_p.err_s	= "@ZZZZZZ_VERSION1 NOT FOUND";
			return false;
		}
		int	version1	= z_p.to_int_check( da_find_name_data_p.data_s, '+', 0, 0 );
		if( !z_p.return_b )
		{
			z_p.err_s	= "@ZZZZZZ_VERSION1 NOT NUMERIC";
			return false;
		}
		if( version1 > 37 )
		{
			z_p.err_s	= "@ZZZZZZ_VERSION1(" + z_p.to_i_s( version1 ) + ") < 37 UNMATCH";
			return false;
		}
		find_name_i	= 0;
		if( !find_name_b( "ZZZZZZ_VERSION2", z_p.da_fix_a ) )
		{
			z_p.err_s	= "@ZZZZZZ_VERSION2 NOT FOUND(ZZZZ010121,ZZZZ010137,ZZZZ010511,ZZZZ010531 SKIP)";
			return false;
		}
		if( 37 == version1 )
		{
			int	version2	= z_p.to_int_check( da_find_name_data_p.data_s, '+', 0, 0 );
			if( !z_p.return_b )
			{
				z_p.err_s	= "@ZZZZZZ_VERSION2 NOT NUMERIC(RUN ZZZZ010531)";
				return false;
			}
			if( version2 > 1000000 )
			{
				z_p.err_s	= "@ZZZZZZ_VERSION2(" + z_p.to_i_s( version2 ) + ") > 1000000 UNMATCH(RUN ZZZZ010511)";
				return false;
			}
		}
		return true;
	}
	/** CGI: person and password (z_p.person_cgi_s, password_cgi_s) against the person table */
	public boolean password_b( int mode_i )
	{
		// Needs a person name; reads password, permission and name of that person where Z_CANCEL
		// is blank. A failed query, no row, or a trimmed stored password unequal to pwd_s's result
		// for the person and password gives false. On a match the person, permission and name are
		// taken from the three columns.
		if( z_p.e2s_b( z_p.person_cgi_s, "" ) )
		{
			return false;
		}
		if( 0 != z_mt_p.sql_n.sql_dbo_zzzz1( "SELECT SYSTEM_PASSWORD,SYSTEM_PERMISSION,SYSTEM_NAME FROM " + z_mt_p.sql_n.m_real_dbo_zzzzzz_s() + "_I_PERSON_TABLE"
			+ " WHERE SYSTEM_PERSON=" + z_mt_p.sql_char_s( z_p.person_cgi_s ) + " AND Z_CANCEL=' '" ) || 0 == z_p.db_record_cnt )
		{
			return false;
		}
		if( !z_p.e2s_b( z_p.trim_s( z_p.at_s( z_mt_p.sql_n.s_sql_a, 0 ) ), z_p.password_n.pwd_s( z_p.person_cgi_s, z_p.setup_s, z_p.password_cgi_s ) ) )
		{
			return false;
		}
		z_p.person_s			= z_p.person_cgi_s;
		z_p.person_permission_s	= z_p.trim_s( z_p.at_s( z_mt_p.sql_n.s_sql_a, 1 ) );
		z_p.person_name_s		= z_p.trim_s( z_p.at_s( z_mt_p.sql_n.s_sql_a, 2 ) );
		return true;
	}
	/** prefix of the master ("_MP_") and work ("_WX") tables: ii_db_l.db_s reads characters 1-3 */
	public String _pmx_s( String kind_s, String real_test_s, String inp_out_s, String permission_s, String part_s )
	{
		// The kind is passed with a leading underscore, together with z_p.db_c, to db_n.db_s.
		return z_mt_p.db_n.db_s( "_" + kind_s, real_test_s, inp_out_s, permission_s, part_s, z_p.db_c );
	}
}

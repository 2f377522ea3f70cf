/**
 * Pop-up dialog that offers choices for the current input item and validates typed values. listbox
 * evaluates the item's check2_s, or check_s, through z_mt_p.edit_b. It turns the result either
 * into a flat s_data_a of offset entries per row (value, then optional comment) or into a check
 * string for check_b, then sizes, places and shows the list. Mouse and key handlers on the list,
 * and key_down_b from outside, route to set_b, which copies the chosen value into the keyboard
 * field and may pass the key on to the menu. sw, offset and now_cnt are the state these calls
 * share.
 */
public class ii_listbox_l extends java.awt.Dialog
  implements java.awt.event.KeyListener , java.awt.event.MouseListener , java.awt.event.FocusListener
{
   ii_z_l    z_p;
   ii_z_mt_l z_mt_p;
   int  x                    = 0;
   int  xl                   = 0;
   int  y                    = 0;
   int  yl                   = 0;
   int  col                  = 0;
   int  length_max           = 0;
   int  check_cnt            = 0;
   char check_c;
   /**
    * Widest value (index 0) and widest comment (index 1) in form_length units, used for padding
    * and for the window width.
    */
   int[] length_max_ix = new int[ 2 ];
   public java.util.ArrayList<String> s_data_a = new java.util.ArrayList<String>();
   /**
    * Also the stride of s_data_a: row r starts at entry r*offset, so with offset 2 row 1 is entry
    * 2 (value) and entry 3 (comment).
    */
   public int    offset          = -1;    // -1:off,0:emp,1:1item,2:2item
   public int    now_cnt         = -1;    // now select data count
   /**
    * 1 is set when listbox enters check-string mode and returns early, 2 once the dialog has been
    * built; move_v and clear_v read it.
    */
   public int    sw              = 0;     //0:non,1:check,2:onListbox
   public String comment_s       = "";
   public String check_s         = "";    //check{}""
   ii_listbox2_l listbox2_n;
   java.awt.ScrollPane ScrollPane_n;


public ii_listbox_l( ii_z_l z_,ii_z_mt_l mt_ )
{
   // The menu window imenu_p owns the dialog.
   super( mt_.imenu_p );
   z_p    = z_;
   z_mt_p = mt_;
   z_p.t_v( z_p.LI,"ii_listbox_l(" );                  ///debug

   addFocusListener(this);

   listbox2_n = new ii_listbox2_l( z_p,z_mt_p );
   ScrollPane_n = new java.awt.ScrollPane();
   java.awt.Panel Panel_n = new java.awt.Panel();
   Panel_n.add( ScrollPane_n );

   // The dialog itself handles the list's mouse and key events, so clicks and key releases reach
   // set_b.
   listbox2_n.addMouseListener( this );
   listbox2_n.addKeyListener( this );

   z_p.t_v( z_p.LI,"ii_listbox_l)" );                  ///debug
}



public void mouseReleased( java.awt.event.MouseEvent me )
{
  z_p.t_v( z_p.LI,"mouse_release(" );                  ///debug

  // Passes 10 (the VK_ENTER code) when now_kind_s satisfies e3s_b with START and JUDGE, else 9
  // (the VK_TAB code); set_b may hand either on to the menu.
  set_b(
    z_p.e3s_b( z_mt_p.program_p.now_kind_s,"START","JUDGE" ) ? 10 : 9
  );
  try
  {
    z_mt_p.program_p.keyboard_n.caret_set_v();
  }
  catch( Exception e ){}

  z_p.t_v( z_p.LI,"mouse_release)" );                  ///debug
}



public void mouseClicked( java.awt.event.MouseEvent me )
{
  // A click behaves like Enter.
  set_b( 10 );
}



public void mouseEntered( java.awt.event.MouseEvent me ){}



public void mouseExited( java.awt.event.MouseEvent me ){}



public void mouseMoved( java.awt.event.MouseEvent me ){}



public void mousePressed( java.awt.event.MouseEvent me ){}



public void keyPressed( java.awt.event.KeyEvent ke ){}



public void keyTyped( java.awt.event.KeyEvent ke ){}



public void keyReleased( java.awt.event.KeyEvent ke )
{
  z_p.t_v( z_p.LI,"key_release(" );                  ///debug

  int keycode = ke.getKeyCode();
  if(      java.awt.event.KeyEvent.VK_ESCAPE == keycode )
  {
    z_mt_p.imenu_p.set_focus_v();
    z_mt_p.sw_focus = 1;                //1:keyboard   2:mouse
  }
  else
  {
    // Any key other than Enter becomes 29, which set_b treats like VK_DOWN: after the copy it
    // returns true without calling the menu.
    set_b( java.awt.event.KeyEvent.VK_ENTER != keycode ? 29 : 10 );
  }

  z_p.t_v(z_p.LI,"key_release(");                  ///debug
}



/**
 * Handles a key forwarded while the list is up. It returns set_b's or check_b's result, and false
 * when no list was built (offset -1). After paging it returns set_b's result, or true when the row
 * is the placeholder.
 */
public boolean key_down_b( int key )
{
z_p.t_v( z_p.LI,"key_down_b(" );                     ///debug

  // PAGE_UP and PAGE_DOWN move now_cnt one row and wrap. With 6 entries and offset 2, PAGE_UP from
  // row 0 gives -1, so now_cnt becomes (6-2)/2 = 2. PAGE_DOWN from row 2 gives 3, and since 3*2 >=
  // 6 it returns to 0. Enter, Tab, Down or a pending skip_cnt go straight to set_b; any other key
  // selects row 0 first.
  if(      java.awt.event.KeyEvent.VK_ESCAPE       == key   )
  {
    z_mt_p.menu_p.main_v( key,false,1 );
    return true;
  }
  else if( 0 > offset ){ return false; }
  else if( 0 == offset ){ return check_b(); }
  else if( java.awt.event.KeyEvent.VK_PAGE_UP   == key ){ if( 0 > --now_cnt * offset ){ now_cnt = (z_p.count_s_i(s_data_a) - offset)/offset; } }
  else if( java.awt.event.KeyEvent.VK_PAGE_DOWN == key ){ if( z_p.count_s_i(s_data_a) <= ++now_cnt * offset ){ now_cnt = 0;         } }
  else if( java.awt.event.KeyEvent.VK_ENTER     == key
        || java.awt.event.KeyEvent.VK_TAB       == key
        || java.awt.event.KeyEvent.VK_DOWN      == key
        || -1 != z_mt_p.program_p.skip_cnt                 )
  {
    return set_b( key );
  }
  else
  {
    set_index_v( 0 );
    return set_b( 29 );
  }

  //select the paged item unless it is the "\0" placeholder
  if( !z_p.e2s_b( z_p.at_s( s_data_a,now_cnt * offset ),"\0" ) )
  {
    // select takes the row index now_cnt, while now_cnt * offset indexes s_data_a.
    set_index_v( now_cnt );
    return set_b( 29 );
  }

  return true;
}



/**
 * Looks up the typed key among row values, selects the first equal row and fills comment_s from
 * its second column. In check mode (sw 1) it validates through check_b instead. With no match the
 * current selection is dropped and false is returned.
 */
public boolean position_b()
{
  z_p.t_v( z_p.LI,"position_b(" );             ///debug
  String key_s = z_mt_p.program_p.keyboard_n.get_key_s();
  comment_s = "";

  if( 1 == sw ) // check string mode
  {
z_p.t_v( z_p.LI,"position_b)1" );              ///debug
    return check_b();
  }
  else
  {
    for( int i = 0 ; z_p.count_s_i(s_data_a) > i ; i += offset )
    {
      if( z_p.e2s_b( z_p.at_s( s_data_a,i ),key_s ) )
      {
        // i is an entry index, so i/offset gives the row: i = 4 with offset 2 selects row 2.
        set_index_v( now_cnt = i/offset );
        if( 2 == offset &&
            z_p.count_s_i( s_data_a ) > i+1 )
        {
          comment_s = z_p.at_s( s_data_a,i+1 );
        }
z_p.t_v( z_p.LI,"position_b)2" );              ///debug
        return true;
      }
    }
    try
    {
      listbox2_n.deselect( get_index() );
    }
    catch( Exception e ){}
  }
z_p.t_v( z_p.LI,"position_b)3" );              ///debug
  return false;
}



/**
 * Copies the resolved row's value into the keyboard field. Returns true only for key 29 or VK_DOWN
 * once the copy holds. Other keys go to menu_p.main_v and false is returned, as it is when no row
 * resolves, the value fails a length check, or the field does not end up equal to it.
 */
public boolean set_b( int key )
{
  z_p.t_v( z_p.LI,"set_b(" );              ///debug
  int i = 0;

  // With no selection getSelectedIndex gives -1, so i is negative and the row is found by matching
  // the typed text instead; if nothing matches, i ends past the last entry and nothing is copied.
  i = get_index() * offset;
  if( 0 > i ) // get_index error
  {
    String key_s = z_mt_p.program_p.keyboard_n.get_key_s();
    for( i = 0 ; z_p.count_s_i( s_data_a ) > i ; i += offset )
    {
      if( z_p.e2s_b( key_s, z_p.at_s( s_data_a,i ) ) ){ break; }
    }
  }

  if( 0 <= i && z_p.count_s_i( s_data_a ) >  i )
  {
    if( 2 == offset &&
        z_p.count_s_i( s_data_a ) > i+1    )
    {
      comment_s = z_p.at_s( s_data_a,i+1 );
    }
    else
    {
      comment_s = "";
    }
    // A value longer than length0 is refused. So is one shorter than a positive length2, unless
    // type1_s satisfies e4s_b with +, - and F.
    if( z_mt_p.program_p.da_now_p.length0 < z_p.length( z_p.at_s(s_data_a,i) ) )
    {
      return false;
    }
    else if( 0 < z_mt_p.program_p.da_now_p.length2 &&
             z_mt_p.program_p.da_now_p.length2 >
             z_p.length( z_p.at_s(s_data_a,i) ) &&
	     !z_p.e4s_b( z_mt_p.program_p.da_now_p.type1_s,"+","-","F" )    ) 
    {
      return false;
    }
    z_mt_p.program_p.keyboard_n.auto_v( 1,z_p.at_s( s_data_a,i ) );
    if( java.awt.event.KeyEvent.VK_ENTER != key )
    {
      z_mt_p.sw_on_keyboard = 1; ///1:on_keyboard    2:on_filer   ii_listbox
      z_p.t_v( z_p.LI2,"z_mt_p.sw_on_keyboard=1;ii_listbox/1" );
    }
    // The copy must leave the field text equal to the value; otherwise false is returned.
    if( !z_p.e2s_b( z_p.at_s(s_data_a,i),
                    z_mt_p.program_p.keyboard_n.get_key_s() )   )
    {
      return false;
    }
    if(      29                                == key
          || java.awt.event.KeyEvent.VK_DOWN   == key
    )
    {
      return true;
    }
    z_mt_p.menu_p.main_v( key,false,1 );
  }

  return false;
}



/**
 * Hides the dialog only when it was shown as a list (sw 2), and resets the shared focus counter so
 * the next focus gain once more redirects to the menu.
 */
public void clear_v() //listbox and check2 reset
{
  z_p.t_v( z_p.LI,"clear_v(" );                  ///debug

  if( 2 == sw ) // check2 window
  {
    hide_v();
    z_p.sw_mouse = 2; // 1:keybored , 2:mouse
  }
  sw = 0;
  listbox2_n.sw_listbox_focus = 0;

  z_p.t_v( z_p.LI,"clear_v)" );                  ///debug
}



/**
 * Rebuilds the list for the current item. Returns 0 when a list is built, 1 when there is nothing
 * to list or the item uses a check string, and 9 when evaluation or the query fails; on a non-zero
 * result the dialog is not shown.
 */
public int listbox( int card_now,int item_now,int key )
{
  z_p.t_v( z_p.LI,"listbox(" );                  ///debug

  int rc     = 0;
  ii_zz_l zz = new ii_zz_l();

  listbox2_n.removeAll();
  clear_v();
  z_p.clear_s_v( s_data_a );
  comment_s    = "";
  check_s      = "";
  offset       = -1;
  now_cnt      = -1;
  length_max_ix[ 0 ] = length_max_ix[ 1 ] = 0;
  // Set before evaluation so any failure message names the item and the expression; the detail is
  // replaced when check_s is tried.
  z_p.err2_s = "["+z_mt_p.program_p.da_now_p.name_s+"]"; // SQL Error Header
  z_p.err21_s= "CHECK2="+z_mt_p.program_p.da_now_p.check2_s; // SQL Error Detail
  try
  {
    if( !z_mt_p.edit_b( zz,z_mt_p.program_p.da_now_p.check2_s ) ){ rc = 9; }
  }
  catch( Exception e ) { rc = 9; }
  
  if( 0 == rc )
  {
    // Only an empty check2 result outside START falls back to check_s.
    if( z_p.e2s_b( zz.s,"" ) &&
       !z_p.e2s_b( z_mt_p.program_p.now_kind_s,"START") )
    {
      z_p.err21_s= "CHECK="+z_mt_p.program_p.da_now_p.check_s; // SQL Error Detail
      if( !z_mt_p.edit_b( zz,z_mt_p.program_p.da_now_p.check_s ) )
      {
        rc = 9;
      }
      else if( z_p.e2s_b( zz.s,"" ) )
      {
        rc = 1;
      }
      else if( -1 != z_p.index2c_i( zz.s,'(' ) )
      {
        check_s  = zz.s + "}";
        sw       = 1;
        offset   = 0;
        rc       = 1;
      }
      else
      {
        // Otherwise check_s is a comma list with one trimmed entry per row.
        offset = 1;
        String data_ss[] = z_p.split_sx( zz.s,',' );
        for( int i = 0 ; z_p.count_sx_i( data_ss ) > i ; i++ )
        {
          z_p.add_s( s_data_a,z_p.trim_s(data_ss[i]) );
        }
      }
    }
    else
    {
      offset = 2;
      // A SELECT result fills s_data_a row by row; offset then becomes its column count, and only
      // 1 or 2 columns are accepted.
      if( z_p.e_left_b( "SELECT ",zz.s ) )
      {
        if( 0 != z_mt_p.sql_n.sql_usr3( s_data_a,zz.s,z_p.inp_out_s ) )
        {
          rc = 9;
        }
        else
        {
          // For an empty result, one "\0" placeholder per column keeps a row to index; the display
          // loop skips it and col counts it as no rows.
          if( 0 == z_p.db_record_cnt   )
          {
          z_p.add_s( s_data_a,"\0" );
            if( 2 == z_p.db_column_cnt )
            {
              z_p.add_s( s_data_a,"\0" );
            }
          }
          if(      1 > z_p.db_column_cnt )
          {
            rc = 9;
            z_p.err_s = "select column count(1 or 2)";
          }
          else if( 2 <  z_p.db_column_cnt )
          {
            rc = 9;
            z_p.err_s = "select column count(1 or 2)";
          }
          else
          {
            offset = z_p.db_column_cnt;
          }
        }
      }
      else // comma separated items
      {
        // A comma list from check2 keeps offset 2, so entries pair up: "A,Apple,B,Banana" gives
        // rows A=Apple and B=Banana.
        String data_ss[] = z_p.split_sx( zz.s,',' );
        for( int i = 0 ; z_p.count_sx_i( data_ss ) > i ; i++ )
        {
          z_p.add_s( s_data_a,z_p.trim_s(data_ss[i]) );
        }
      }
    }
  }

  if( 0 != rc )
  {
    z_p.t_v( z_p.LI,"listbox)1" );                  ///debug
    return rc;
  }

  // column cycles from 0 to offset-1 to track each column's widest entry. A column-0 entry equal
  // to data_s sets now_cnt to its row, so the current value is preselected.
  int column = 0; 
  for( int i = 0 ; z_p.count_s_i( s_data_a ) > i ; i++ )
  {
    length_max = z_p.form_length( z_p.at_s( s_data_a,i ) );
      if(0 == column &&
         java.util.Objects.equals( z_p.at_s( s_data_a,i ),z_mt_p.program_p.da_now_p.data_s ) )
    {
      now_cnt = i/offset;
    }

    if( length_max_ix[ column ] < length_max )
    {
      length_max_ix[ column ] = length_max;
    }
    if( ++column >= offset ) column = 0;
  }

  // One extra character allows for the "=" joining value and comment, and the total is clamped to
  // 12..80. Each character is taken as 4/3 of lang_x_width in integer steps: width 9 gives 12 per
  // character, so length_max 20 yields xl = 12 * 21 = 252.
  length_max = length_max_ix[0] + length_max_ix[1] + 1;
  if( 12 > length_max ) length_max = 12;
  if( 80 < length_max ) length_max = 80;
  xl = ( z_p.lang_x_width + (z_p.lang_x_width/3) ) * (length_max + 1);

  // col is the visible row count: 0 for the placeholder, raised to at least 3, and above 21 capped
  // at 22 with two more character widths added.
  col = z_p.count_s_i(s_data_a)/offset;
  if( 0 < col &&
      z_p.e2s_b( z_p.at_s( s_data_a,0 ),"\0" ) ) col = 0;
  if(  21 < col )
  {
    col = 22;
    xl += z_p.lang_x_width * 2;
  }
  else if(  3 > col )
  {
    col  = 3;
  }
  y  = z_p.lang_y_high ;
  // Each row is 4/3 of lang_y_high tall; y puts the dialog one line below the window point.
  yl = ( z_p.lang_y_high + (z_p.lang_y_high/3) ) * col + 1;

  // When the condition holds, the dialog's right edge sits at character column 80 (x = 80
  // characters minus xl); otherwise it starts at x 0.
  if( 80 - length_max > item_now - z_mt_p.program_p.scroll_y_offset ||
         col + 3 < card_now                                        )
  {
    x = z_p.lang_x_width * 80 - xl;
  }
  else
  {
    x = 0;
  }

  for( int i = 0 ; z_p.count_s_i( s_data_a ) > i ; i+=offset )
  {
    if( !z_p.e2s_b( z_p.at_s( s_data_a,i ),"\0" ) )
    {
      // Values are padded to the widest value. With two columns a non-empty comment follows after
      // "=", while an empty one adds nothing.
      listbox2_n.add( z_p.at_s( s_data_a,i ) + z_p.pad_end_s( "",length_max_ix[0] - z_p.form_length( z_p.at_s( s_data_a,i ) ) ) +
               ( 1 != offset && z_p.count_s_i( s_data_a ) > i+1 ?
               ( z_p.e2s_b( z_p.at_s( s_data_a,i+1 ),"" ) ? "" : "=" ) +
               z_p.at_s( s_data_a,i+1 ) :
               ""                      )
                    );
    }
  }

  listbox2_n.setFont( z_p.Font_n );
  setTitle( z_mt_p.program_p.da_now_p.title_s ) ;
  add( listbox2_n );
  window_size_v( xl,yl );

  z_mt_p.window_point_v();
  // sw_on_listbox_b stays true only while the dialog is being placed and shown.
  z_mt_p.sw_on_listbox_b = true;   ///for repaint
  setLocation( z_mt_p.x_window_point + x ,z_mt_p.y_window_point + y );
  sw = 2;  ///check2 listbox

  // A VK_DOWN key builds and places the list without showing it. Otherwise the dialog is shown and
  // the current row selected. Size and place are then set again, because insets are only known
  // once the dialog is displayable.
  if( java.awt.event.KeyEvent.VK_DOWN != key )
  {
    show_v();
    if( 0 <= now_cnt ) set_index_v( now_cnt );
    window_size_v( xl,yl );
    z_mt_p.window_point_v();
    setLocation( z_mt_p.x_window_point + x ,z_mt_p.y_window_point + y );
  }

  z_mt_p.sw_on_listbox_b = false;  ///for repaint

  repaint();
          
  z_p.t_v( z_p.LI,"listbox)2" );                  ///debug
  return rc;
}



void show_v(){ z_p.t_v( z_p.LI,"show_v(" ); setVisible(    true ); z_p.t_v( z_p.LI,"show_v)" ); }
void hide_v(){ z_p.t_v( z_p.LI,"hide_v(" ); setVisible(   false ); z_p.t_v( z_p.LI,"hide_v)" ); }



int get_index()
{
z_p.t_v( z_p.LI,"get_index()" );                  ///debug
  int i = 0;
  try
  {
    // getSelectedIndex gives -1 when no row is selected, and set_b relies on that negative value.
    i = listbox2_n.getSelectedIndex();
  }
  catch( Exception e ){ i = 0; }
  return i;
}



void set_index_v( int n )
{
  z_p.t_v( z_p.LI,"set_index_v()" );                  ///debug

  try
  {
    listbox2_n.select( n );
  }
  catch( Exception e ){}
}



public void move_v( )
{
  z_p.t_v( z_p.LI,"move_v()" );                  ///debug

  // sw 0 means the dialog is closed, so it is not moved.
  if( 0 == sw ) return; // listbox close
  
  z_mt_p.window_point_v();
  setLocation( z_mt_p.x_window_point + x ,z_mt_p.y_window_point + y );
}



/**
 * Reads the next token of check_s from check_cnt up to the position index3sc_i gives for seps. The
 * text goes to zz.s, the separator to check_c, and check_cnt moves past it. Returns false when
 * none is found, leaving check_cnt at -1.
 */
boolean check_word_b(
  ii_zz_l zz,
  String seps
)
{
  z_p.t_v( z_p.LI, "check_word_b(" );                  ///debug

  int w = check_cnt;
  if( -1 == ( check_cnt = z_p.index3sc_i( check_s,seps,check_cnt ) ) )
  {
    return false;
  }
  check_c = z_p.at_s_c( check_s, check_cnt );
  zz.s = z_p.substring3_s( check_s, w, check_cnt - w );
  check_cnt++;
  return true;
}



/**
 * Tests the typed key against check_s, a list of items ended by "}", each either a plain value or
 * a parenthesised range "(x,y)" with either bound optional. Returns true as soon as one item
 * accepts the key, and false at the end of the string or on a syntax or compare error (compare
 * result 9). For "(1,9)}", "1" goes to the first compare and "9" to the second; if neither step
 * returns true, "}" is read and the next scan finds no separator, giving false.
 */
boolean check_b()
{
  z_p.t_v( z_p.LI, "check_b(" );                  ///debug

  check_c   = ' ';
  check_cnt = 0;

  if( z_p.e2s_b( check_s, "" ) )
  {
z_p.t_v( z_p.LI, "check_b)1" );                  ///debug
    return true;
  }

  int     rc   = 0; //0:match,9:err
  int     i    = 2; //2:"," or "}" must follow each "(...)"
  boolean ok   = true;
  ii_zz_l zz   = new ii_zz_l();
  ii_zz_l zz2  = new ii_zz_l();

  L1:while( true )
  {
    U:{
      if( !check_word_b( zz,"(,}" ) ){ ok = false; break U; } //NOT OK
      if(    '(' == check_c )
      {
        //()
        if( !z_p.e2s_b( zz.s,"" ) )
        {
          z_p.err_s = "not space (" + zz.s + ")";
          ok = false;
          break U;
        }
        //(...)
        if( !check_word_b( zz,",)" ) ){ ok = false; break U; } //NOT OK 
        //(x,...)
        if( !z_p.e2s_b( zz.s,"" ) )
        {
          // A 0 from the lower-bound compare skips the rest of this range and moves on, 9 is an
          // error, and any other result goes on to the upper bound.
          if( 0 == ( rc = z_p.compare(
                       zz2,
                      z_mt_p.program_p.keyboard_n.get_key_s(),
                      z_p.at_s_c(z_mt_p.program_p.da_now_p.type1_s,0),
                      0,
                      0,
                      1,
                      zz.s                       ))
            )
          {
            //(x)
            if( !check_word_b( zz,")" ) ){ ok = false; } //NOT OK 
            break U;
          }
          //error
          if( 9 == rc ){ ok = false; break U; } //NOT OK
        }
        if( ',' == check_c ) // (x,y, ( , xy ), ( xy , ) )
        {
          if( !check_word_b( zz,")" ) ){ ok = false; break U; } //NOT OK 
          if( z_p.e2s_b( zz.s,"" ) )
          {
z_p.t_v( z_p.LI, "check_b)2" );                  ///debug
            return true;
          }
          // An empty upper bound, or a result other than 0 and 9, accepts the key; a 0 ends this
          // range and the scan continues.
          if( 0 != ( rc = z_p.compare(
                       zz2,
                       z_mt_p.program_p.keyboard_n.get_key_s(),
                       z_p.at_s_c(z_mt_p.program_p.da_now_p.type1_s,0),
                       1,
                       0,
                       0,
                       zz.s                       ))
            )
          {
            if( 9 == rc ){ ok = false; break U; } //NOT OK
z_p.t_v( z_p.LI, "check_b)2" );                  ///debug
            return true;
          }
        }
      }
      else // x, x}, , }, }
      {
        // A plain value accepts on compare result 0. After a ',' the next item is read directly (i
        // = 0 skips the separator check), while "}" or an error ends with false.
        if( 0 == ( rc = z_p.compare(
                      zz2,
                      z_mt_p.program_p.keyboard_n.get_key_s(),
                      z_p.at_s_c(z_mt_p.program_p.da_now_p.type1_s,0),
                      0,
                      1,
                      0,
                      zz.s                       ))
          )
        {
z_p.t_v( z_p.LI, "check_b)3" );                  ///debug
          return true;
        }
        if(      9 == rc  )
        {
          ok = false;
        }
        else if( ',' == check_c  )
        {
          i = 0;
        }
        else
        {
          ok = false;
        }
      }
    }
    if( !ok ){ break L1; }
    if( 2 != i ){ i = 2; continue L1; }
    if( !check_word_b( zz,",}" ) ){ ok = false; break L1; } //NOT OK
    // After a closing ")" only "," or "}" may follow, with nothing between.
    if( !z_p.e2s_b( zz.s,"" ) )
    {
      z_p.err_s = "not space(" + zz.s + ")";
      ok = false;
      break L1;
    }
  }
z_p.t_v( z_p.LI, "check_b)4" );                  ///debug
  return ok;
}



public void window_size_v( int width, int height ) //insets
{
  z_p.t_v( z_p.LI,"window_size_v(" );                  ///debug
  
  // Adds the dialog insets plus 20 by 8 pixels of padding; the list gets the same padding.
  setSize(
    width + getInsets().left + getInsets().right  + 20,
    height + getInsets().top  + getInsets().bottom + 8 
         );
  listbox2_n.setSize( width + 20,height + 8 );
}



public void focusGained( java.awt.event.FocusEvent e )
{
  z_p.t_v( z_p.LI,"focus_v()" );        ///debug

  // Shares listbox2_n's counter, so the dialog and the list together redirect focus to the menu
  // only focus_count times per reset.
  if( listbox2_n.focus_count > listbox2_n.sw_listbox_focus )
  {
    listbox2_n.sw_listbox_focus++;
    z_mt_p.imenu_p.set_focus_v();
    z_mt_p.sw_focus = 1;
    z_p.sw_mouse    = 2; // 1:keybored , 2:mouse
  }
}



public void focusLost(  java.awt.event.FocusEvent e ){}



} //public class ii_listbox_l extends Dialog

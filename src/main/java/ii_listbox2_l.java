/**
 * AWT list that holds the dialog's rows and forwards key presses to the menu. On gaining focus it
 * hands focus back to the menu window, but only while sw_listbox_focus is below focus_count; the
 * dialog resets that counter to 0 in clear_v and increments the same counter in its own
 * focusGained.
 */
public class ii_listbox2_l extends java.awt.List implements java.awt.event.FocusListener
{
   ii_z_l    z_p;
   ii_z_mt_l z_mt_p;
   int  focus_count          = 1;
   public int  sw_listbox_focus = 0;

public ii_listbox2_l( ii_z_l z_,ii_z_mt_l mt_ )
{
   z_p    = z_;
   z_mt_p = mt_;

   z_p.t_v( z_p.LI, "ii_listbox2_l()" );                  ///debug

   addFocusListener( this );
}



public void focusLost(  java.awt.event.FocusEvent e ){}



public void keyPressed( java.awt.event.KeyEvent ke )
{
     z_p.t_v( z_p.LI, "ii_listbox2_l(keyPress(" );        ///debug;

   z_mt_p.menu_p.keyPressed( ke );
}



public void focusGained( java.awt.event.FocusEvent e )
{
  z_p.t_v( z_p.LI, "ii_listbox2_l(focusGained()" );       ///debug

  // With focus_count 1, only the first focus gain after a reset redirects to the menu.
  if( focus_count > sw_listbox_focus )
  {
    sw_listbox_focus++;
    z_mt_p.imenu_p.set_focus_v();
    z_mt_p.sw_focus = 1;
    z_p.sw_mouse    = 2; // 1:keybored , 2:mouse
  }
}



} //  public class ii_listbox2_l extends java.awt.List implements java.awt.event.FocusListener

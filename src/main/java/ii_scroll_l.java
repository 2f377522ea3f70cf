/*
 * Wraps an AWT scrollbar, scroll_n, that is horizontal when xy_c is 'X' and vertical otherwise.
 * show_v docks it on the south or east edge of menu_p, and hide_v takes it off again. Callers work
 * with 1-based positions while the bar itself is 0-based. User moves are passed on to program_p,
 * and focus is passed on to imenu_p.
 */
import java.awt.BorderLayout;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class ii_scroll_l extends Scrollbar implements AdjustmentListener,FocusListener{
  public ii_z_mt_l z_mt_p;
  ii_z_l z_p;
  char xy_c;
  Scrollbar scroll_n;
  /**
   * Registers this object as both adjustment and focus listener of scroll_n, so the event methods
   * below fire for the docked bar.
   */
  public ii_scroll_l(char aa_xy_c,ii_z_mt_l aa_z_mt_p,ii_z_l aa_z_p){
    ii_scroll_l is_p=this;
    is_p.xy_c=aa_xy_c;
    is_p.z_mt_p=aa_z_mt_p;
    is_p.z_p=aa_z_p;
    if('X'==is_p.xy_c)
      is_p.scroll_n=new java.awt.Scrollbar(Scrollbar.HORIZONTAL);
    else
      is_p.scroll_n=new java.awt.Scrollbar(Scrollbar.VERTICAL);
    is_p.scroll_n.addAdjustmentListener(is_p);
    is_p.scroll_n.addFocusListener(is_p);
  } 
  public void show_v(){
    ii_scroll_l is_p=this;
    if('X'==is_p.xy_c)
      is_p.z_mt_p.menu_p.add(is_p.scroll_n,BorderLayout.SOUTH);
    else
      is_p.z_mt_p.menu_p.add(is_p.scroll_n,BorderLayout.EAST);
  }//show_v
  public void hide_v(){
    ii_scroll_l is_p=this;
    try{
      is_p.z_mt_p.menu_p.remove(is_p.scroll_n);
      // Visible amount and maximum drop to 0, so a later set_max_large_v starts from an empty
      // range; any exception here is ignored.
      is_p.scroll_n.setVisibleAmount(0);
      is_p.scroll_n.setMaximum(0);
    }
    catch(Exception ia_err){
    }
  }
  public void set_value_v(int aa_value_i){
    ii_scroll_l is_p=this;
    // Positions are 1-based outside: set_value_v(5) puts the bar at 4, and get_value then reads 5
    // again.
    is_p.scroll_n.setValue(aa_value_i-1);
  }
  public void set_max_large_v(int aa_max_i,int aa_large_i){
    ii_scroll_l is_p=this;
    is_p.scroll_n.setMaximum(aa_max_i);
    is_p.scroll_n.setVisibleAmount(aa_large_i);
    // The block increment equals the visible amount, so a click on the track moves by one whole
    // page.
    is_p.scroll_n.setBlockIncrement(aa_large_i);
  }
  public int get_value(){
    ii_scroll_l is_p=this;
    return(is_p.scroll_n.getValue()+1);
  }
  public int get_large(){
    ii_scroll_l is_p=this;
    return(is_p.scroll_n.getVisibleAmount());
  }
  public int get_max(){
    ii_scroll_l is_p=this;
    return(is_p.scroll_n.getMaximum());
  }
  public void adjustmentValueChanged(AdjustmentEvent ap_event){
    ii_scroll_l is_p=this;
    if('X'==is_p.xy_c){
      is_p.z_mt_p.program_p.scroll_x_v(is_p.get_value());
    }
    else{
      // The vertical case passes one more than get_value, so a bar at 0 sends 2; an sw_err of 9
      // afterwards makes menu_p run fin_v.
      is_p.z_mt_p.program_p.scroll_y_v(is_p.get_value()+1,2);
      if(9==is_p.z_mt_p.sw_err)
        is_p.z_mt_p.menu_p.fin_v();
    }
  }
  public void focusGained(FocusEvent ap_event){
    ii_scroll_l is_p=this;
    is_p.z_mt_p.imenu_p.set_focus_v();
  }
  public void focusLost(FocusEvent ap_event){
  }
}//class

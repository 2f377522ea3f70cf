/*
 * Timer task that acts only while sw_keyboard is 1. It cancels imenu_p's Timer_n, swallowing any
 * exception, beeps if sw_beep is set, then simulates one Enter key press, repaints and sets the
 * caret.
 */
import java.awt.event.KeyEvent;
import java.util.TimerTask;

class on_timer_l extends TimerTask {
  ii_z_mt_l z_mt_p;
  ii_z_l z_p;
  public on_timer_l(ii_z_mt_l z_mt_p, ii_z_l z_p) {
    this.z_mt_p = z_mt_p;
    this.z_p = z_p;
  }
  // timer
  public void run() {
    if (1 != z_mt_p.sw_keyboard)
      return;
    // stop timer
    try {
      z_mt_p.imenu_p.Timer_n.cancel();
    }
    catch (Exception e) {     
    }
    // beep
    if (0 != z_mt_p.menu_p.z_p.sw_beep) {
      z_mt_p.menu_p.z_p.beep_v();
    }
    // keyboard - enter
    z_mt_p.imenu_p.key_down_single_v(KeyEvent.VK_ENTER, false, false, false);
    z_mt_p.imenu_p.repaint_v();
    // caret on
    z_mt_p.program_p.keyboard_n.caret_set_v();
  }
}

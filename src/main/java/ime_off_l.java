import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * IMEオフリスナ
 */
class ime_off_l implements ActionListener
{
  ii_z_mt_l z_mt_p;

  /**
   * コンストラクタ
   * 
	 * @param z_mt_p 基本ルーチンポインタ
   */
  public ime_off_l(ii_z_mt_l z_mt_p)
  {
    this.z_mt_p = z_mt_p;
  }

  /**
   * メニュー選択イベント処理
   * 
	 * @param event 選択されたメニュー
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
    // Switches IME off through menu_p, then repaints imenu_p so its display matches.
    z_mt_p.menu_p.ime_off_v();
    z_mt_p.imenu_p.repaint_v();
  }
}

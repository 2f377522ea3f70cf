import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * IMEオンリスナ
 */
class ime_on_l implements ActionListener
{
  ii_z_mt_l z_mt_n;

  /**
   * コンストラクタ
   * 
	 * @param z_mt_n 基本ルーチンポインタ
   */
  public ime_on_l(ii_z_mt_l z_mt_n)
  {
    this.z_mt_n = z_mt_n;
  }

  /**
   * メニュー選択イベント処理
   * 
	 * @param event 選択されたメニュー
   */
  @Override
  public void actionPerformed(ActionEvent event)
  {
    z_mt_n.menu_p.ime_on_v();
    z_mt_n.imenu_p.repaint_v();
  }
}

/*
 * Modal box that shows read-only text with two buttons and records which one closed it. The dialog
 * is application-modal, so setVisible(true) in the constructor blocks until actionPerformed
 * disposes it, and the caller can read return_b straight after construction.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class dialog_l extends Dialog implements ActionListener {
	/**
	 * Stays false unless the first button is pressed.
	 */
	boolean return_b=false;
	Button  Button_true_n;
	Button  Button_false_n;
	dialog_l(ii_z_mt_l z_mt_p,String data_s,String name_s,int type) {
		this(z_mt_p.imenu_p,data_s,name_s,type);
	}
	dialog_l(Frame owner_p,String data_s,String name_s,int type) {
		super(owner_p,name_s,ModalityType.APPLICATION_MODAL);
		setSize(300,200);
		TextArea TextArea_p=new TextArea(data_s,1,1,TextArea.SCROLLBARS_VERTICAL_ONLY);
			TextArea_p.setEditable(false);
		add(TextArea_p,"Center");
		Panel    Panel_p=new Panel();
			// type 1 labels the buttons OK/Cancel; any other value gives Yes/No.
			Panel_p.add(Button_true_n=new Button(1==type?"OK":"Yes"));
				      Button_true_n.addActionListener(this);
			Panel_p.add(Button_false_n=new Button(1==type?"Cancel":"No"));
				      Button_false_n.addActionListener(this);
			add(Panel_p,"South");
		setVisible(true);
	}
	public void actionPerformed(ActionEvent Event_p) {
		return_b=(Button_true_n==Event_p.getSource());
		dispose();
	}
}

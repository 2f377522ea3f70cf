/**
 * Yes/No box of iprint_l (dialog_l over the iprint window): return_b true = Yes
 */
class iprint_dialog_l extends dialog_l {
	iprint_dialog_l(iprint_l owner,String data_s,String name_s,int type) {
		super(owner,data_s,name_s,type);
	}
}

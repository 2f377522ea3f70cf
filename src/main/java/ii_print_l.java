public class ii_print_l 
{
	public String command_s;
	public int			data;
	public String 	data_s;
	public String 	etc_s;
	public int			index;
	public int			cnt;
	public float			x, y, x2, y2, etc1, etc2, etc3;
	
	public ii_print_l()
	{
		command_s = "";
		data = 0;
		data_s = "";
		etc_s = "";
		index = 0;
		cnt = 0;
		x = 0;	
		y = 0;	
		x2 = 0;
		y2 = 0;	
		etc1 = 0;	
		etc2 = 0;	
		etc3 = 0;
	}
	public ii_print_l( 
			ii_print_l lii_print_lX
			)
	{
		command_s = lii_print_lX.command_s;
		data = lii_print_lX.data;
		data_s = lii_print_lX.data_s;
		etc_s = lii_print_lX.etc_s;
		index = lii_print_lX.index;
		cnt = lii_print_lX.cnt;
		x = lii_print_lX.x;	
		y = lii_print_lX.y;	
		x2 = lii_print_lX.x2;
		y2 = lii_print_lX.y2;	
		etc1 = lii_print_lX.etc1;	
		etc2 = lii_print_lX.etc2;	
		etc3 = lii_print_lX.etc3;
	} ;
}

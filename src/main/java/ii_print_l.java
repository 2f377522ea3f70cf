/**
 * Holds a command string with integer, text and float coordinate fields and three extra numbers.
 * The no-argument constructor sets each field to zero or empty, and the second constructor copies
 * every field from another instance.
 */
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
			ii_print_l print_pX
			)
	{
		command_s = print_pX.command_s;
		data = print_pX.data;
		data_s = print_pX.data_s;
		etc_s = print_pX.etc_s;
		index = print_pX.index;
		cnt = print_pX.cnt;
		x = print_pX.x;	
		y = print_pX.y;	
		x2 = print_pX.x2;
		y2 = print_pX.y2;	
		etc1 = print_pX.etc1;	
		etc2 = print_pX.etc2;	
		etc3 = print_pX.etc3;
	} ;
}

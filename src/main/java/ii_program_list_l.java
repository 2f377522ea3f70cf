/*
 * Keeps a stack of ii_program_l objects and keeps z_mt_p.program_p pointing at the top one; the
 * constructor pushes the first. add_last_v links each new program to the previous top.
 */
import java.util.ArrayList;

public class ii_program_list_l {
	ii_z_l		z_p;
	ii_z_mt_l	z_mt_p;
	public ArrayList<ii_program_l>	pr_a	= new ArrayList<ii_program_l>();

	public ii_program_list_l( ii_z_l	z_pX, ii_z_mt_l	z_mt_pX )
	{
		z_p					= z_pX;
		z_mt_p				= z_mt_pX;

		add_last_v();
	}
	/**
	 * Closes the top program's two readers and writers before popping it. On an empty list nothing
	 * is closed and program_p becomes null.
	 */
	public void del_last_v()
	{
		if ( ( 0 < z_p.count_pr_i( pr_a ) ) )
		{
			for( int i = 0; 2 > i; i++ )
			{
				z_mt_p.program_p.read_nx[i].read_close_v();	
				z_mt_p.program_p.write_nx[i].write_close_v();	
			}
			z_p.remove_pr_v( pr_a, z_p.count_pr_i( pr_a ) - 1 );
			z_mt_p.mouse_paint_p		= null;
		}   	
		z_mt_p.program_p			= ( ( 0 < z_p.count_pr_i( pr_a ) ) ? z_p.at_pr( pr_a, z_p.count_pr_i( pr_a ) - 1 ) : null );    
	}
	public void add_last_v()
	{
		z_mt_p.program_p			= z_p.add_pr( 
			pr_a, 
			new ii_program_l( 
					z_p, 
					z_mt_p,
					( ( 0 < z_p.count_pr_i( pr_a ) ) ? z_p.at_pr( pr_a, z_p.count_pr_i( pr_a ) - 1 ) : null )
			) 
		);
		z_mt_p.mouse_paint_p 		= null;
	}
}

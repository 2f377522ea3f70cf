/*
 * Listens on a UDP port in its own thread until one datagram passes two checks. It then copies
 * fixed-width fields of that datagram into the shared ii_z_l object and notifies the menu through
 * ii_z_mt_l. Failures set rc to 1 and store the message in err_s.
 */
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Socket;

public class ii_receive_l extends Thread {
	public  	Socket 	Socket_n 			= null;
	public		int				rc					= 0;
	public		int			ip46		=	0;
	
	ii_z_l z_p; 		// main	
	ii_z_mt_l z_mt_p; 	// all
	int			receive_port		= 0;
	DatagramSocket	DatagramSocket_n		= null;
	DatagramPacket DatagramPacket_n		= null;  
	
//constructor
	public ii_receive_l( 
			int receive_portX, 
			ii_z_l z_pX, 		// main
			ii_z_mt_l z_mt_pX, 	// all
			int	ip46X 		
			)
	{
		Socket_n		= null;
		receive_port	= receive_portX;
		z_p			= z_pX;			
		z_mt_p		= z_mt_pX;
		ip46		= ip46X;
	}
	@Override
	public void run()
	{
		String 				row			= "";
		// A datagram longer than this buffer is cut to its size by DatagramSocket.
		byte[]				buf			= new byte[1026];	
		
		try 	
		{
			DatagramSocket_n = new DatagramSocket( receive_port ) ;
			DatagramPacket_n = new DatagramPacket( buf, buf.length ) ;
	 	} catch( Exception exc ) 
		{
			z_p.err_s		= z_p.message_s( exc );
			rc				= 1;
			close_v();
			return;
		}

 	 	try 
 	 	{
			while( true )
			{
				DatagramSocket_n.receive( DatagramPacket_n ) ;
				
				byte[] buf2	= DatagramPacket_n.getData();
				int recvLen		= DatagramPacket_n.getLength();
				row				= "";
				if ( 0 < recvLen )
				{
					row			= z_p.to_utf8_s( buf2, 0, recvLen );
				}
				// The first 15 characters must equal pwd15_setup_s of the rest, and characters 2
				// to 5 of the rest must equal test_s; any other datagram is ignored and the loop
				// waits again.
				if( ( z_p.e2s_b( z_p.substring3_s( row, 0, 15 ), z_p.password_n.pwd15_setup_s( z_p.substring2_s( row, 15 ) ) ) ) )
				{
					row			= z_p.substring2_s( row, 15 );
					if( ( z_p.e2s_b( z_p.test_s, z_p.substring3_s( row, 2, 4 ) ) ) ) 
					{
						break;
					}
				}
			}
	
			// Layout after the prefix: language 0–1, checked code 2–5, system 6–13, job 14–23,
			// person 24–31, computer name 32–46, and the payload from 47 onward.
			z_p.receive_lang_s				= z_p.substring3_s( row, 0, 2 );
			z_p.receive_system_s			= z_p.substring3_s( row, 6, 8 );
			z_p.receive_job_s				= z_p.substring3_s( row, 14, 10 );
			z_p.receive_person_s			= z_p.trim_s( z_p.substring3_s( row, 24, 8 ) ) ;
			z_p.receive_computer_name_s	= z_p.trim_s( z_p.substring3_s( row, 32, 15 ) );
			z_p.receive_s					= z_p.substring2_s( row, 47 );
			z_p.receive_sw_s				= "1";
			z_mt_p.menu_p.timer_udp_v();
	 	} catch( Exception exc ) 
		{
			z_p.err_s		= z_p.message_s( exc );
			rc				= 1;
		}
		close_v();
	}
	public void close_v()
	{
		// A beep state of 2 is reset to 0 when listening stops.
		if( 2 == z_p.sw_beep )
		{
			z_p.sw_beep		= 0;
		}
		try
		{
			if( null != DatagramSocket_n )
			{
				DatagramSocket_n.close();
			}
			if( null != Socket_n )
			{
				Socket_n.close();
			}
		} catch( Exception exc ){};
		DatagramSocket_n		= null;
		Socket_n		= null;
	}
}

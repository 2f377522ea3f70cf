/*
 * Reads a text file one line at a time through an InputStreamReader. open_b opens the file with a
 * chosen charset, each read() call fills read_data_s with the next line, and read_close_v releases
 * it so the object can be opened again. Errors go to err_s of the shared ii_z_l.
 */
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ii_read_l {
	ii_z_l	read_z_p		= null;
	FileInputStream	read_FileStream_n	= null;
	InputStreamReader		StreamReader_n	= null;
	int 	ic							= 0;	
	int 	sw_first					= 0;
	int 	sw_end						= 0;
	public String		read_file_s		= "";
	public String		read_data_s		= "";
	public String		read_name_s		= "";

	public ii_read_l( 
			ii_z_l	read_z_pX
			)
	{
		read_z_p			= read_z_pX;
	}
	/**
	 * Returns 0 with a line in read_data_s, 1 at end of file when no character was read, and 5
	 * when nothing is open or reading fails. A final line without a line feed still returns 0; the
	 * next call then returns 1.
	 */
	public int read()
	{
		int		return_i		= 0;
		int		sw_read			= 0;
	
		if( null == read_FileStream_n )
		{
			read_z_p.err_s		= "not open read";
			return_i			= 5;
		} else {
			try
			{
				read_data_s		= "";
				
				while( -1 != ( ic = StreamReader_n.read() ) )
				{
					sw_read		= 1;
					// skip byte order mark variants at the start of the file
					if( ( 0 == sw_first ) && ( 0xFEFF == ic ) )
					{
						sw_first = -1;
						continue;
					}
					// sw_first is 0 only before the first character. A leading U+FFFD sets it to 1
					// so that an immediately following U+FF7F is skipped too; any other character
					// ends the check for the rest of the file.
					if( 0 == sw_first )
					{
						if( 0xFFFD == ic )
						{
							sw_first++;
							continue;
						}
						sw_first = -1;
					}
					if( ( 1 == sw_first ) && ( 0xFF7F == ic ) )
					{
						sw_first = -1;
						continue;
					}
					sw_first = -1;
					// Carriage returns are dropped and a line feed ends the line without being
					// stored, so both LF and CRLF line ends work.
					if( 0x0d == ic )
					{
						continue;
					}
					if( 0x0a == ic )
					{
						break;
					}
					read_data_s		+= ((char)ic);
				}
				if( ( 0 == sw_read ) && ( -1 == ic ) ) 
				{
					return_i		= 1;
					read_data_s		= "";
				}
			} catch( Exception exc )
			{
				read_z_p.err_s		= read_z_p.message_s( exc );
				read_close_v();
				return_i		= 5;
			}
		}
		return return_i;
	}
	/**
	 * A charset of "/" uses the platform default, an empty one means UTF-8, and anything else is
	 * passed by name. Opening while a file is already open is refused.
	 */
	public boolean open_b( String		read_file_sX, String charset )
	{
		boolean	return_b		= true;
		
		if( null != read_FileStream_n )
		{
			read_z_p.err_s		= "already open read";
			return_b			= false;
		} else {
			read_file_s			= read_file_sX;
		
			try
			{
				read_FileStream_n	= new FileInputStream( read_file_s );
				if( read_z_p.e2s_b( charset, "/" ) )
				{
					StreamReader_n	= new InputStreamReader( read_FileStream_n );
				}
				else
				{
					StreamReader_n	= new InputStreamReader( read_FileStream_n, ( ( read_z_p.e2s_b( charset, "" ) ) ? "UTF-8" : charset ) );
				}
				// Resetting sw_first lets the start-of-file check run again for each newly opened
				// file.
				sw_first				= 0;
				sw_end					= 0;
			} catch( Exception exc )
			{
				read_z_p.err_s		= read_z_p.message_s( exc );
				read_close_v();
				return_b			= false;
			}   
		}
		return return_b;
	}
	/**
	 * Closes the reader, then the stream, ignoring close failures, and clears both so that open_b
	 * is allowed again.
	 */
	public void read_close_v()
	{
		try
		{
			if( null != StreamReader_n )
			{
				StreamReader_n.close();
			}
		} catch( Exception exc ){};
		try
		{
			if( null != read_FileStream_n )
			{
				read_FileStream_n.close();
			}
		} catch( Exception exc ){};
		StreamReader_n					= null;
		read_FileStream_n				= null;
	}
}

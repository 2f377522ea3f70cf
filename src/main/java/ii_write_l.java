/*
 * Writes text lines to one file at a time. open_b creates or appends with a chosen charset and
 * line ending, write_b adds each string plus that ending and flushes, and write_close_v releases
 * both streams so open_b can run again. Failures put a message in the helper's err_s and return
 * false.
 */
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * line writer (mirror of ii_read_l)
 */
public class ii_write_l {
	ii_z_l	write_z_p		= null;
	FileOutputStream	write_FileStream_n	= null;
	OutputStreamWriter	StreamWriter_n		= null;
	String	new_line_s					= "\n";
	public String		write_file_s	= "";

	public ii_write_l( 
			ii_z_l	write_z_pX
			)
	{
		write_z_p			= write_z_pX;
	}
	// add_s "ADD" = append, else new; code_s "" = UTF-8, "charset,W" = CR LF line ends
	public boolean open_b( String write_file_sX, String add_s, String code_s )
	{
		boolean	return_b		= true;
		String	charset_s		= code_s;
		
		// A second open_b without write_close_v is refused, and the first stream is kept.
		if( null != write_FileStream_n )
		{
			write_z_p.err_s		= "already open write";
			return_b			= false;
		} else {
			write_file_s		= write_file_sX;
			new_line_s			= "\n";
			// For example, "ISO-8859-1,W" becomes charset "ISO-8859-1" with "\r\n" endings.
			if( write_z_p.ends_with_b( charset_s, ",W" ) )
			{
				charset_s		= write_z_p.substring3_s( charset_s, 0, write_z_p.length( charset_s ) - 2 );
				new_line_s		= "\r\n";
			}
			try
			{
				write_FileStream_n	= new FileOutputStream( write_file_s, write_z_p.e2s_b( add_s, "ADD" ) );
				StreamWriter_n	= new OutputStreamWriter( write_FileStream_n, ( ( write_z_p.e2s_b( charset_s, "" ) ) ? "UTF-8" : charset_s ) );
			} catch( Exception exc )
			{
				write_z_p.err_s		= write_z_p.message_s( exc );
				// If the charset is rejected after the file stream opened, this closes that stream
				// and clears it.
				write_close_v();
				return_b			= false;
			}   
		}
		return return_b;
	}
	public boolean write_b( String data_s )
	{
		if( null == StreamWriter_n )
		{
			write_z_p.err_s		= "not open write";
			return false;
		}
		try
		{
			StreamWriter_n.write( data_s + new_line_s );
			// Flushing after each line keeps the file current even if close is never called.
			StreamWriter_n.flush();
		} catch( Exception exc )
		{
			write_z_p.err_s		= write_z_p.message_s( exc );
			write_close_v();
			return false;
		}
		return true;
	}
	public void write_close_v()
	{
		try
		{
			if( null != StreamWriter_n )
			{
				StreamWriter_n.close();
			}
		} catch( Exception exc ){};
		try
		{
			if( null != write_FileStream_n )
			{
				write_FileStream_n.close();
			}
		} catch( Exception exc ){};
		// Nulling both fields lets a later open_b succeed.
		StreamWriter_n					= null;
		write_FileStream_n				= null;
	}
}

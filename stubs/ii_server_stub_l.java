import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN, not part of IJAVA: a plain TCP server for the program commands
 * SERVER_PUT / SERVER_GET / SERVER_BAT, written from the client's side of the
 * exchange (ii_socket_l.client). The real IJAVA server is not in these sources.
 *
 * It listens on 127.0.0.1:65432 (the port ii_socket_l.client connects to) and keeps
 * its files in one folder:
 *   java stubs/ii_server_stub_l.java [folder]          (single-file launch, Java 11+)
 * The client then needs _SERVER_NAME=127.0.0.1 (SET{_SERVER_NAME=...} in a file program).
 *
 * Exchange (each block is at most 1 + 1024 bytes; '0' first = good, '9' + text = error):
 *   request  : "0" + checksum(15) + "0" + mode + " " + batch + parameters + file name
 *              (the checksum is not checked here; the file name is the last word)
 *   SERVER_PUT: server "0"; client blocks "0"+data, server "0" after each; the client's
 *               lone "0" ends the file, server "0" for it, then "0" = stored
 *   SERVER_GET: server blocks "0"+data, client "0" after each; server lone "0" ends
 *   SERVER_BAT: server "0" (the request line is appended to SERVER_BAT.LOG in the folder)
 * One request per connection; it serves until killed.
 */
public class ii_server_stub_l
{
	public static void main(String[] args) throws Exception
	{
		File folder_n = new File(0 < args.length ? args[0] : ".");
		ServerSocket server_n = new ServerSocket(65432, 10, InetAddress.getByName("127.0.0.1"));
		System.out.println("ii_server_stub_l 127.0.0.1:65432 " + folder_n.getAbsolutePath());
		System.out.flush();
		while (true)
		{
			Socket socket_n = server_n.accept();
			try
			{
				serve_v(socket_n, folder_n);
			} catch (Exception e)
			{
				System.out.println("error " + e);
			}
			try
			{
				socket_n.close();
			} catch (Exception e)
			{
			}
		}
	}

	static void serve_v(Socket socket_n, File folder_n) throws Exception
	{
		DataInputStream dis_n = new DataInputStream(socket_n.getInputStream());
		DataOutputStream dos_n = new DataOutputStream(socket_n.getOutputStream());
		byte[] buf_yx = new byte[4096];
		int size_i = dis_n.read(buf_yx, 0, buf_yx.length);
		if (17 > size_i)
		{
			return;
		}
		String request_s = new String(buf_yx, 0, size_i, StandardCharsets.UTF_8);
		String body_s = request_s.substring(16);          // "0" + checksum(15) skipped
		if ('0' != request_s.charAt(0) || !body_s.startsWith("0"))
		{
			send_v(dos_n, "9bad request");
			return;
		}
		body_s = body_s.substring(1).trim();
		int blank_i = body_s.indexOf(' ');
		String mode_s = -1 == blank_i ? body_s : body_s.substring(0, blank_i);
		String file_s = body_s.substring(body_s.lastIndexOf(' ') + 1);
		System.out.println(mode_s + " " + file_s);
		System.out.flush();
		if ("SERVER_BAT".equals(mode_s))
		{
			FileWriter log_n = new FileWriter(new File(folder_n, "SERVER_BAT.LOG"), true);
			log_n.write(body_s + "\n");
			log_n.close();
			send_v(dos_n, "0");
			return;
		}
		File file_n = new File(folder_n, new File(file_s).getName());
		if ("SERVER_PUT".equals(mode_s))
		{
			send_v(dos_n, "0");
			FileOutputStream out_n = new FileOutputStream(file_n);
			while (true)
			{
				size_i = dis_n.read(buf_yx, 0, 1026);
				if (1 > size_i || '0' != buf_yx[0])
				{
					out_n.close();
					file_n.delete();
					return;
				}
				if (1 < size_i)
				{
					out_n.write(buf_yx, 1, size_i - 1);
				}
				send_v(dos_n, "0");
				if (1 == size_i)
				{
					break;
				}
			}
			out_n.close();
			Thread.sleep(100);                          // keep the two last "0" apart
			send_v(dos_n, "0");
			return;
		}
		if (!file_n.isFile())
		{
			send_v(dos_n, "9not found " + file_n.getName());
			return;
		}
		FileInputStream in_n = new FileInputStream(file_n);
		byte[] block_yx = new byte[1025];
		block_yx[0] = '0';
		while (true)
		{
			int read_i = in_n.read(block_yx, 1, 1024);
			if (0 >= read_i)
			{
				break;
			}
			dos_n.write(block_yx, 0, read_i + 1);
			dos_n.flush();
			size_i = dis_n.read(buf_yx, 0, 1026);
			if (1 > size_i || '0' != buf_yx[0])
			{
				in_n.close();
				return;
			}
		}
		in_n.close();
		send_v(dos_n, "0");
	}

	static void send_v(DataOutputStream dos_n, String text_s) throws Exception
	{
		dos_n.write(text_s.getBytes(StandardCharsets.UTF_8));
		dos_n.flush();
	}
}

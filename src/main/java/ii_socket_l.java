/*
 * Handles the program's UDP and TCP traffic. receive starts a UDP listener thread, and send builds
 * a fixed-width UDP message for one or more hosts. client opens a TCP connection to
 * z_p.server_name_s on port 65432 and then moves a file with read or write. Each file block starts
 * with the byte '0' and carries at most 1024 data bytes, and the peer answers each one. A first
 * byte other than '0' means the rest is error text.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;

public class ii_socket_l{
  ii_z_l z_p;
  public ii_socket_l(ii_z_l aa_z_p){
    ii_socket_l is_p=this;
    is_p.z_p=aa_z_p;
  }//ii_socket_l()
  Thread Thread_receive6_n;
  int sw_receive6=0;
  ii_receive_l receive6_n;
  int receive_port=0;
  /**
   * Closes the listener only when sw_receive6 shows one was started; it always resets the port,
   * drops the reference and returns 0.
   */
  public int receive_cancel(){
    ii_socket_l is_p=this;
    if(0!=is_p.sw_receive6){
      is_p.receive6_n.close_v();
      is_p.sw_receive6=0;
    }
    is_p.receive_port=0;
    is_p.receive6_n=null;
    return(0);
  }
  public int  receive(String aa_computer_name_s,ii_z_mt_l aa_z_mt_p){ 
    ii_socket_l is_p=this;
    is_p.receive_cancel();
    // The port is "654" followed by the given name, so "3" gives 6543; text that is not a number
    // returns 1 with a message in err_s.
    is_p.receive_port=is_p.z_p.to_int_check("654"+aa_computer_name_s,'-',0,0);
    if(!is_p.z_p.return_b){
      is_p.z_p.err_s="receive no ?("+aa_computer_name_s+")";
      return(1);
    }
    is_p.receive6_n=new ii_receive_l(is_p.receive_port,
    is_p.z_p, aa_z_mt_p, 6);
    is_p.sw_receive6=1;
    is_p.receive6_n.start();
    int ii=99;
    // Waits 100 ms so the thread can report a start failure in rc. A nonzero rc is returned after
    // closing the listener; 0 means it is running.
    is_p.z_p.sleep_v(100);
    if(0!=is_p.receive6_n.rc){
      is_p.receive6_n.close_v();
      ii=is_p.receive6_n.rc;
    }
    else
      ii=0;
    return(ii);
  }//routine
  public int  send(String aa_port_s,String aa_computer_name_s,String aa_text_s){
    ii_socket_l is_p=this;
    DatagramSocket DatagramSocket_n=null;
    byte ba_send[]=new byte[1025+1];
    ba_send[0]=(byte)'0';
    DatagramPacket datagramPacket;
    String as_send_s="";
    int ii_err=0;
    int ii_port=0;
    ii_port=654;
    String as_computer_name_sx[]=is_p.z_p.split_sx(aa_computer_name_s,';');
   is_p.z_p.err_s="";

    // Each ';'-separated host gets its own socket, which is closed after use. A failing host adds
    // "(name)" and the message to err_s and makes the result 1, but the other hosts are still
    // tried.
    for(int ii=0,ie=is_p.z_p.count_sx_i(as_computer_name_sx),ic=0;;){
      host:{
        computer_name_s=is_p.z_p.trim_s(as_computer_name_sx[ii]);
        try{
          // ii_port is an int, so 654+aa_port_s is string concatenation: a port text of "1" gives
          // 6541.
          ic=is_p.z_p.to_int1s_i(ii_port+aa_port_s);
          DatagramSocket_n=new DatagramSocket();
        }
        catch(Exception ia_err){
          is_p.z_p.err_s+="("+computer_name_s+")"+is_p.z_p.message_s(ia_err);
          ii_err=1;
          break host;
        }
        // Fixed widths: language 2, test 4, system 8, job 10, person 8 and the upper-cased machine
        // name 15 characters, then the text in 128. pwd15_setup_s of the whole string goes in
        // front.
        as_send_s=is_p.z_p.fix_form_length_s(is_p.z_p.lang_s,2)+
                  is_p.z_p.fix_form_length_s(is_p.z_p.test_s,4)+
                  is_p.z_p.fix_form_length_s(is_p.z_p.system_s,8)+
                  is_p.z_p.fix_form_length_s(is_p.z_p.job_s,10)+
                  is_p.z_p.fix_form_length_s(is_p.z_p.person_s,8)+
                  is_p.z_p.fix_form_length_s(is_p.z_p.upper_s(is_p.z_p.machine_name_s()),15)+
                  is_p.z_p.set_form_length_s(aa_text_s,128);
        as_send_s=is_p.z_p.password_n.pwd15_setup_s(as_send_s)+as_send_s;
        ba_send=is_p.z_p.to_utf8_yx(as_send_s);
        try{
          datagramPacket=new DatagramPacket(ba_send,ba_send.length,
          InetAddress.getByName((is_p.z_p.e2s_b(computer_name_s,"")?
            is_p.z_p.machine_name_s():computer_name_s)),ic);
          DatagramSocket_n.send(datagramPacket);
        }
        catch(Exception ia_err){
          is_p.z_p.err_s+="("+computer_name_s+")"+is_p.z_p.message_s(ia_err);
          ii_err=1;
          break host;
        }
      }//host
      try{
        if(null!=DatagramSocket_n){
          DatagramSocket_n.close();
          DatagramSocket_n=null;
        }
      }
      catch(Exception ia_err){
      }
      ii++;
      if(ii>=ie) break;
    }//for(ii)
    return(ii_err);
  }

//FILE
  // Sends the file in blocks prefixed with '0'; a lone '0' marks the end.
  public int  read(DataInputStream aa_dis,DataOutputStream aa_dos,String aa_file_s){
    ii_socket_l is_p=this;
    FileInputStream FileInputStream_n=null;
    byte[] ba_read=new byte[1026],ba_send=new byte[1026];
    byte ch=(byte)'0';
    ba_send[0]=ch;
    int rc=0,ii_size_i,read_size_i;
    boolean ba_end=false;
    try{
      FileInputStream_n=new FileInputStream(aa_file_s);
    }
    catch(Exception ia_err){
      is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
      rc=-1;
      ba_end=true;
    }
    while(!ba_end){
      try{
        // At end of file read returns -1, so the size becomes 0 and then 1: a block of just '0'
        // tells the peer the file is done. A 1500-byte file goes as blocks of 1025, 477 and 1
        // bytes.
        ii_size_i=FileInputStream_n.read(ba_send,1,1024)+1;
        if(0==ii_size_i) ii_size_i=1;
      }
      catch(Exception ia_err){
        is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
        rc=-1;
        break;
      }
      try{
        aa_dos.write(ba_send,0,ii_size_i);
        read_size_i=aa_dis.read(ba_read,0,1026);
      }
      catch(Exception ia_err){
        is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
        rc=1;
        break;
      }
      if(ch!=ba_read[0]){
        if(1<read_size_i) is_p.z_p.err_s=is_p.z_p.to_utf8_s(ba_read,1,read_size_i-1);
        else is_p.z_p.err_s="";
        rc=1;
        break;
      }
      // Ends only after the end block has been answered. rc is -1 for local file errors and 1 for
      // network or peer errors.
      if(1==ii_size_i) break;
    }//while
    try{
      if(null!=FileInputStream_n){
        FileInputStream_n.close();
      }
    }
    catch(Exception ia_err){
    }
    return(rc);
  }
//FILE
  // Receives blocks prefixed with '0' into the file and acknowledges each one.
  public int  write(DataInputStream aa_dis,DataOutputStream aa_dos,String aa_file_s){
    ii_socket_l is_p=this;
    FileOutputStream FileOutputStream_n=null;
    byte[] ba_read=new byte[1026],ba_send=new byte[1026];
    byte ch=(byte)'0';
    ba_send[0]=ch;
    int rc=0,ii_size_i,wait_i;
    boolean ba_created=false;
    while(0==rc){
      try{
        ii_size_i=aa_dis.read(ba_read,0,1026);
        // a block ('0' + 1024) may come in pieces whose rest follows at once; a shorter one (the last) has no rest
        for(wait_i=0;1<ii_size_i && 1025>ii_size_i && 10>wait_i;){
          if(0<aa_dis.available()) ii_size_i+=aa_dis.read(ba_read,ii_size_i,1025-ii_size_i);
          else{is_p.z_p.sleep_v(10); wait_i++;}
        }
      }
      catch(Exception ia_err){
        is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
        rc=1;
        break;
      }
      if(ch!=ba_read[0]){
        if(1<ii_size_i) is_p.z_p.err_s=is_p.z_p.to_utf8_s(ba_read,1,ii_size_i-1);
        else is_p.z_p.err_s="";
        rc=1;
        break;
      }
      try{
        // The file is created only after the first valid block, so a peer that rejects at once
        // leaves no file.
        if(null==FileOutputStream_n){
          FileOutputStream_n=new FileOutputStream(aa_file_s);
          ba_created=true;
        }
        // A block of one byte or less is the end marker and gets no acknowledgement here.
        if(1>=ii_size_i) break;
        FileOutputStream_n.write(ba_read,1,ii_size_i-1);
      }
      catch(Exception ia_err){
        is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
        rc=-1;
        break;
      }
      try{
        aa_dos.write(ba_send,0,1);    //ACK
      }
      catch(Exception ia_err){
        is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
        rc=1;
        break;
      }
    }//while
    try{
      if(null!=FileOutputStream_n){
        FileOutputStream_n.close();
      }
      // On any failure, a file this call created is deleted, so no partial file stays behind.
      if(0!=rc && ba_created){
        is_p.z_p.delete_file_b(aa_file_s,"");
      }
    }
    catch(Exception ia_err){
    }
    return(rc);
  }

//TCP
  public int  client(String aa_socket_mode_s,String aa_bat_param_s,
  String aa_file_s,ii_z_mt_l aa_z_mt_p){
    ii_socket_l is_p=this;
    Socket Socket_n=null;
	DataOutputStream dos=null;
    DataInputStream dis=null;
    int read_max_i=1024+1+1;
    byte[] ba_read=new byte[read_max_i],ba_send=new byte[read_max_i];
    byte ch=(byte)'0';
    ba_send[0]=ch;
    String as_send_s="",file_name_s="";
    int rc=0,ii_size_i=0;
is_p.computer_name_s=is_p.z_p.server_name_s;

    client:{
    try {
      Socket_n=new Socket(is_p.computer_name_s,65432);
      dis=new DataInputStream(Socket_n.getInputStream());
      dos=new DataOutputStream(Socket_n.getOutputStream());
    }
    catch(Exception ia_err){
      is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
      rc=1;
      break client;
    }

//Send protocol
    as_send_s="0"+aa_socket_mode_s+" "+aa_bat_param_s+aa_z_mt_p.bat_param_s()+aa_file_s;
	as_send_s="0"+is_p.z_p.password_n.pwd15_server_name_s(as_send_s+is_p.z_p.substring3_s(aa_z_mt_p.sql_n.sql_time_s(),8,6))+as_send_s;
    ba_send=is_p.z_p.to_utf8_yx(as_send_s);
    try{
      dos.write(ba_send,0,ba_send.length);  //Send Request
	}
    catch(Exception ia_err){
      is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
      rc=1;
      break client;
    }

    // SERVER_PUT and SERVER_BAT first wait for the server's answer, which must begin with '0';
    // SERVER_BAT ends the exchange there.
    if(is_p.z_p.e3s_b(aa_socket_mode_s,"SERVER_PUT","SERVER_BAT")){
	    try {
	      ii_size_i=dis.read(ba_read, 0, read_max_i);
	    }
	    catch(Exception ia_err){
	      is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
	      rc=1;
	      break client;
	    }
	    if(ch!=ba_read[0]){
	      if(1<ii_size_i) is_p.z_p.err_s=is_p.z_p.to_utf8_s(ba_read,1,ii_size_i-1);
	      else is_p.z_p.err_s="";
	      rc=1;
	      break client;
	    }
    	if(is_p.z_p.e2s_b(aa_socket_mode_s,"SERVER_BAT")) break client;
    }

	file_name_s=is_p.z_p.get_tmp_path_s(is_p.z_p.dir_s)+aa_file_s;
    // SERVER_PUT sends the local file from the temp path of dir_s with read; every other mode
    // receives into it with write.
    if(!is_p.z_p.e2s_b(aa_socket_mode_s,"SERVER_PUT"))
    	rc=is_p.write(dis, dos, file_name_s);
    else
    	rc=is_p.read(dis, dos, file_name_s);
    // A local file error (-1) is reported to the server as "9" plus err_s, and rc stays -1 unless
    // that send fails.
    if(-1==rc){       //Error
      as_send_s="9"+is_p.z_p.err_s;
      ba_send=is_p.z_p.to_utf8_yx(as_send_s);
      try{
        dos.write(ba_send,0,ba_send.length);    //Send ErrorMsg
      }
      catch(Exception ia_err){
        is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
        rc=1;
      }
    }
    else if(is_p.z_p.e2s_b(aa_socket_mode_s,"SERVER_PUT")){
//ACK
	    try {
	      // After an upload, the server's final answer decides success: a first byte other than
	      // '0' gives rc 1, with its text in err_s.
	      ii_size_i=dis.read(ba_read, 0, read_max_i);
	    }
	    catch(Exception ia_err){
	      is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
	      rc=1;
	      break client;
	    }
	    if(ch!=ba_read[0]){
	      if(1<ii_size_i) is_p.z_p.err_s=is_p.z_p.to_utf8_s(ba_read,1,ii_size_i-1);
	      else is_p.z_p.err_s="";
	      rc=1;
	    }
    }
    }//client

    try{
      if(null!=Socket_n){
        Socket_n.close();
        Socket_n=null;
      }
      if(null!=dis){
        dis.close();
        dis=null;
      }
    }
    catch(Exception ia_err){
    }

    return(rc);
  }//client
  /**
   * Target host shared by send and client; client sets it to z_p.server_name_s before connecting.
   */
  String computer_name_s="";
}//class

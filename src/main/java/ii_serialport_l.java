/*
 * Drives one serial port through purejavacomm, with its state kept in sw_SerialPort. open_b parses
 * a comma-separated setting and sets the state to 1, and write_b sends encoded text. read blocks
 * until the event thread has collected a given number of characters into data_s. serialEvent sets
 * the state to 3 when that count is reached, which ends the polling in read. Errors go to
 * z_p.err_s, and failures in open, write or read setup close the port.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import purejavacomm.CommPortIdentifier;
import purejavacomm.SerialPort;
import purejavacomm.SerialPortEvent;
import purejavacomm.SerialPortEventListener;

public class ii_serialport_l implements SerialPortEventListener{
  ii_z_l z_p;
  String encode_s;
  // 0=closed, 1=open, 2=waiting for data, 3=data received (set by the event thread)
  volatile int sw_SerialPort=0;
  SerialPort SerialPort_n=null;
  public String file_s="";
  public String data_s="";
  public ii_serialport_l(ii_z_l aa_z_p){
    ii_serialport_l is_p=this;
    is_p.z_p=aa_z_p;
  }
  public boolean write_b(String aa_text_s){
    ii_serialport_l is_p=this;
    if(0==is_p.sw_SerialPort){
      is_p.z_p.err_s="not open serialport";
      return(false);
    }
    try{
      is_p.SerialPort_n.getOutputStream().write(
      is_p.z_p.to_encode_yx(aa_text_s,is_p.encode_s));
      return(true);
    }
    catch(Exception ia_err){
      is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
      is_p.close_v();
      return(false);
    }
  }
  /**
   * The number of characters the current read waits for; serialEvent sizes read_ca from it.
   */
  int i_len=0;
  // the characters read so far, kept from one event to the next
  char read_ca[];
  /**
   * Reset to 0 only when a full reply is taken or the buffer is reallocated.
   */
  int read_i=0;
  BufferedReader reader_n;
  public int read(int aa_i_len){
    ii_serialport_l is_p=this;
    is_p.i_len=aa_i_len;
    if(0==is_p.sw_SerialPort){
      is_p.z_p.err_s="not open serialport";
      return(5);
    }
    try{
      // Setup runs only on the first read after open_b. Later reads find state 2 or 3 and go
      // straight to waiting, with the same reader and listener.
      if(1==is_p.sw_SerialPort){
        is_p.sw_SerialPort=2;
        is_p.reader_n=new BufferedReader(
        new InputStreamReader(is_p.SerialPort_n.getInputStream(),
        is_p.z_p.e2s_b(is_p.encode_s,"")?"UTF-8":is_p.encode_s));
        is_p.SerialPort_n.addEventListener(is_p);
        is_p.SerialPort_n.notifyOnDataAvailable(true);
      }
    }
    catch(Exception ia_err){
      is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
      is_p.close_v();
      return(5);
    }
    // Polls every 2 seconds, so a reply is noticed up to 2 s after serialEvent sets 3. An
    // interrupt returns 5 and keeps the thread's interrupt flag.
    while(2==is_p.sw_SerialPort){
      try{
        Thread.sleep(2000);
      }
      catch(InterruptedException ia_err){
        Thread.currentThread().interrupt();
        is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
        return(5);
      }
    }//while
    // Back to 2 so the next read waits for fresh data; the answer stays in data_s.
    is_p.sw_SerialPort=2;
    return(0);
  }
  public void serialEvent(SerialPortEvent aa_event){
    ii_serialport_l is_p=this;
    if(aa_event.getEventType()==SerialPortEvent.DATA_AVAILABLE){          
      // A new length, for example read(8) after read(4), drops any partial characters and restarts
      // at slot 0.
      if(null==is_p.read_ca||is_p.read_ca.length!=is_p.i_len){
        is_p.read_ca=new char[is_p.i_len];
        is_p.read_i=0;
      }
      char da_ca[]=is_p.read_ca;
      int ii;
      while(true){
        try{
          // Reads one character at a time while the reader has some ready. With i_len 4, an event
          // bringing 3 leaves read_i at 3 and returns, and the next event with 1 more completes
          // the reply.
          if(!is_p.reader_n.ready()) return;
          is_p.reader_n.read(da_ca,is_p.read_i++,1);
          if(is_p.i_len<=is_p.read_i) break;
        }
        catch(IOException ia_err){
          return;
        }
      }//while
      is_p.data_s="";
      for(ii=0;ii<is_p.i_len;ii++){
        is_p.data_s+=da_ca[ii];
      }
      is_p.read_i=0;
      is_p.sw_SerialPort=3;
    }
  }
  public boolean open_b(String aa_config_s,String aa_encode_s){
    ii_serialport_l is_p=this;
    if(0!=is_p.sw_SerialPort){
      is_p.z_p.err_s="alread open serialport";
      return(false);
    }
    is_p.encode_s=aa_encode_s;
    String as_string_sx[]=is_p.z_p.split_sx(aa_config_s,',');
    is_p.file_s=as_string_sx[0];
    int ii_BaudRate=9600;
    if(1<is_p.z_p.count_sx_i(as_string_sx)){
      // Fields after the port name are optional: baud (default 9600), parity, data bits (default
      // 8) and stop bits, as in "COM1,19200,even,7,two".
      ii_BaudRate=is_p.z_p.to_int_check(as_string_sx[1],'-',0,1);
      if(!is_p.z_p.return_b) return(false);
    }
    String as_Parity_s="NONE";
    if(2<is_p.z_p.count_sx_i(as_string_sx))
      as_Parity_s=is_p.z_p.upper_s(as_string_sx[2]);
    int ii_Parity=SerialPort.PARITY_NONE;
    if(is_p.z_p.e2s_b(as_Parity_s,"EVEN"))
      ii_Parity=SerialPort.PARITY_EVEN;
    else if(is_p.z_p.e2s_b(as_Parity_s,"MARK"))
      ii_Parity=SerialPort.PARITY_MARK;
    else if(is_p.z_p.e2s_b(as_Parity_s,"NONE"))
      ii_Parity=SerialPort.PARITY_NONE;
    else if(is_p.z_p.e2s_b(as_Parity_s,"ODD"))
      ii_Parity=SerialPort.PARITY_ODD;
    else if(is_p.z_p.e2s_b(as_Parity_s,"SPACE"))
      ii_Parity=SerialPort.PARITY_SPACE;
    else{
      is_p.z_p.err_s="(Parity="+as_string_sx[2]+")"+
      "(EVEN,MARK,NONE,ODD,SPACE) error";
      return(false);
    }
    int ii_DataBits=SerialPort.DATABITS_8;
    if(3<is_p.z_p.count_sx_i(as_string_sx)){
      ii_DataBits=is_p.z_p.to_int_check(as_string_sx[3],'-',0,1);
      if(!is_p.z_p.return_b) return(false);
    }
    String as_StopBits_s="ONE";
    if(4<is_p.z_p.count_sx_i(as_string_sx))
      as_StopBits_s=is_p.z_p.upper_s(as_string_sx[4]);
    int ii_StopBits=SerialPort.STOPBITS_1;
    // Stop-bit and parity names are compared upper-cased; NONE for stop bits passes 0 straight to
    // setSerialPortParams.
    if(is_p.z_p.e2s_b(as_StopBits_s,"NONE"))   
      ii_StopBits=0;
    else if(is_p.z_p.e2s_b(as_StopBits_s,"ONE"))   
      ii_StopBits=SerialPort.STOPBITS_1;
    else if(is_p.z_p.e2s_b(as_StopBits_s,"ONEPOINTFIVE")) 
      ii_StopBits=SerialPort.STOPBITS_1_5;
    else if(is_p.z_p.e2s_b(as_StopBits_s,"TWO")) 
      ii_StopBits=SerialPort.STOPBITS_2;
    else{
      is_p.z_p.err_s="(StopBits="+as_string_sx[4]+")"+
      "(NONE,ONE,ONEPOINTFIVE,TWO) Error";
      return(false);
    }
    try{
      CommPortIdentifier CommPortIdentifier_n=
      CommPortIdentifier.getPortIdentifier(is_p.file_s);
      is_p.SerialPort_n=(SerialPort)
      CommPortIdentifier_n.open(is_p.z_p.main_program_s,10000);
      is_p.SerialPort_n.setSerialPortParams(
      ii_BaudRate,ii_DataBits,ii_StopBits,ii_Parity);
      is_p.SerialPort_n.setFlowControlMode(SerialPort.FLOWCONTROL_NONE);
    }
    catch(Exception ia_err){
      is_p.z_p.err_s=is_p.z_p.message_s(ia_err);
      is_p.close_v();
      return(false);
    }
    is_p.sw_SerialPort=1;
    return(true);
  }//open_b()
  public void close_v(){
    ii_serialport_l is_p=this;
    try{
      // Exceptions, including from a port that was never opened, are swallowed, so the state
      // always ends at 0.
      is_p.SerialPort_n.close();
    }
    catch(Exception ia_err){
    }
    is_p.sw_SerialPort=0;
  }
}//class

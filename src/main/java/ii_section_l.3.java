import java.io.File;

import javax.swing.filechooser.FileSystemView;

public class ii_section_l
{
ii_z_l            z_p;
ii_z_mt_l         z_mt_p;
ii_zz_l           w_s_n;
ii_data_l         w_data_n;

char edit_c = 0;
String            w_kind_s;
String            cmd2_s;
String            w_name_top_s = "";
int               sw_error;
int               sw_set;
int               rc;
int               sw;
String            error_s;
String            property_s;
String set_s;
ii_zz_l          w1_s_n;
ii_zz_l          w2_s_n;
ii_zz_l          w3_s_n;
ii_zz_l          w_type_c_n;
boolean          sw_continue_b;
boolean          sw_ok_password_b;
char[] type_cx = new char[2];
String           in_kind_s;
ii_data_l        in_data_n;

boolean set_set_b(boolean sw_no_error_b)
{
    z_p.t_v(z_p.SE,"set_set_b(");
    int  i;

    int  counter= 0;
    int  counter1 = 0;
    int  counter2 = 0;

    if(!sw_no_error_b)
        sw_continue_b = false;

    sw_error  = 0;
    error_s   = "";

    do
    {
    if(!edit_word_b(w1_s_n,"+=,}"))
    {
       sw = 24;
       z_p.t_v(z_p.SE,"set_set_b)1");
       return false;
    }

    if(z_p.e3c_b(edit_c,'+','='))
    {
    // steps of one "name=data" entry; w_step_i is the step the loop resumes at
    int for_name_i  = 1;
    int for_data_i  = 2;
    int for_args_i  = 3;
    int for_trace_i = 4;
    int for_end_i   = 5;
    int w_step_i    = 0;

    NAME_DATA:
    while(true)
    {
    if(for_name_i>=w_step_i)
    {
    property_s = "";

    if(-1 != (sw_set = z_p.index2sx_i(RESERV_SX,z_p.upper_s(w1_s_n.s))))
    {
        w_step_i = for_data_i;
        continue;
    }

    if(-1 != (sw_set = z_p.index2sx_i(RESERV2_SX,z_p.upper_s(w1_s_n.s))))
    {
        if('F' == z_mt_p.program_c)
        {
            w_step_i = for_data_i;
            continue;
        }
        sw = 18;
        sw_continue_b = true;
        break;
    }

    int index3c_i;

    if (!z_p.e2s_b(w1_s_n.s,"")
         &&
         -1!=(index3c_i=z_p.index3c_i(w1_s_n.s,'@',1)))
    {
        property_s = z_p.substring2_s(w1_s_n.s,index3c_i);
        set_s      = z_p.substring3_s(w1_s_n.s,0,index3c_i);
    }
    else
    {
        set_s = w1_s_n.s;
    }

    if(z_p.e2s_b(set_s,"_DATA"))
    {
        if(!z_p.e3s_b(z_mt_p.program_p.now_kind_s,"DATA","SET")
            && (!z_p.e2s_b(z_mt_p.program_p.now_kind_s,"START")
             || z_p.e2s_b(property_s,""))
          )
        {
            sw = 24;sw_continue_b = true;
            break;
        }
        w_data_n = in_data_n;
        w_kind_s = z_mt_p.program_p.now_kind_s;
    }
    else
    if(!w_set_name_b(set_s))
    {
       sw = 24;sw_continue_b = true;
       break;
    }

    if(z_p.e3s_b(z_mt_p.program_p.program_s,"INPUT","OUTPUT")
        && z_p.e2s_b(w_kind_s,"DATA")
        && !z_p.e4s_b(z_mt_p.program_p.now_kind_s,"DATA","START","SQL")
        && !z_p.starts_with_b(z_mt_p.program_p.now_kind_s,"STOP")
        && !z_p.e2s_b(in_kind_s,"COLOR")
        && z_p.e2s_b(property_s,"")
       )
    {
        z_p.err_s = "not set [" + z_mt_p.program_p.now_kind_s
                +(z_p.e2s_b(z_mt_p.program_p.now_kind_s,"SET")?"=":"")+"]"
                +"("+"DATA="+w_data_n.name_s+")";
        sw = 24;sw_continue_b = true;
        break;
    }
    w1_s_n.s = w_data_n.name_s;
    }

    if(for_data_i>=w_step_i)
    {
    w2_s_n.s = "";

    if('+' == edit_c)
    {
        if(!edit_left_b("="))
        {
           sw = 24;sw_continue_b = true;
           break;
        }
        w2_s_n.s = w_data_n.data_s;
    }
    else
        w2_s_n.s = "";
    }

    if(for_args_i>=w_step_i)
    {
    if(!edit_word_b(w_s_n,"+,}"))
    {
       sw = 24;sw_continue_b = true;
       break;
    }

    if (!get_data_b(w_s_n, w_type_c_n, w_s_n.s))
    {
        sw = 24;
        sw_continue_b = true;
        break;
    }
    type_cx[0] = w_type_c_n.c;

    if('+' == edit_c)
    {
        w2_s_n.s += w_s_n.s;
        w_step_i = for_args_i;
        continue;
    }

    String modifer_s = z_p.upper_s(w1_s_n.s);
    if(z_p.e2s_b(modifer_s,"_PART"))
    {
        if('F' == z_mt_p.program_c && 2==z_p.length(w_s_n.s))
        {
            w3_s_n.s = z_p.part_s = w_s_n.s;
            w_step_i = for_trace_i;
            continue;
        }
        sw = 24;sw_continue_b = true;
        break;
    }
    if(z_p.e2s_b(modifer_s,"_JOB_PART"))
    {
        if(!z_mt_p.check_part_b(w_s_n.s,
                              cmd2_s
                             + "{"+z_p.upper_s(w1_s_n.s)+"="))
        {
            sw = 26;sw_continue_b = true;
            break;
        }
        w3_s_n.s = z_mt_p.program_p.job_part_s  = w_s_n.s;
        w_step_i = for_trace_i;
        continue;
    }
    if(z_p.e2s_b(modifer_s,"_JOB_PERMISSION"))
    {
        if(!z_mt_p.check_permission_b(w_s_n.s,
                              cmd2_s
                             + "{"+z_p.upper_s(w1_s_n.s)+"="))
        {
            sw = 26;sw_continue_b = true;
            break;
        }
        w3_s_n.s = z_mt_p.program_p.job_permission_s  = w_s_n.s;
        w_step_i = for_trace_i;
        continue;
    }
    if(z_p.e2s_b(modifer_s,"_SQL_PERMISSION"))
    {
        if(!z_mt_p.check_permission_b(w_s_n.s,
                              cmd2_s
                             + "{"+z_p.upper_s(w1_s_n.s)+"="))
        {
            sw = 26;sw_continue_b = true;
            break;
        }
        w3_s_n.s = z_mt_p.program_p.sql_permission_s  = w_s_n.s;
        w_step_i = for_trace_i;
        continue;
    }
    if(z_p.e2s_b(modifer_s,"_DRIVE_FREE"))
    {
    w3_s_n.s = "0";
    try{
        FileSystemView.getFileSystemView();
        File freeSpace = new File(z_p.substring3_s(w_s_n.s,0,1)+":"+"\\");
        w3_s_n.s = ""+freeSpace.getFreeSpace();
    } catch(Exception e){
    w3_s_n.s = "0";
    }
    z_mt_p.program_p.drive_free_s = w3_s_n.s;

    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_DRIVE_TYPE"))
    {
    w3_s_n.s = "UNKNOWN";
    try{
        FileSystemView fsv = FileSystemView.getFileSystemView();
        File freeSpace = new File(z_p.substring3_s(w_s_n.s,0,1)+":"+"\\");
        if(z_p.e3s_b(fsv.getSystemTypeDescription(freeSpace),"ローカル ディスク","Local Disk"))
            w3_s_n.s = "FIXED";
        else
        if(z_p.e3s_b(fsv.getSystemTypeDescription(freeSpace),"ネットワーク ドライブ","Network Drive"))
            w3_s_n.s = "NETWORK";
        else
        if(z_p.e3s_b(fsv.getSystemTypeDescription(freeSpace),"リムーバブル ディスク","Removable Disk"))
            w3_s_n.s = "REMOVABLE";

    } catch(Exception e){
    }
    z_mt_p.program_p.drive_type_s = w3_s_n.s;

    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_WMI"))
    {
    w3_s_n.s = z_mt_p.program_p.wmi_s = "";

    z_p.dialog_box_error_v(z_mt_p,z_p.upper_s(w1_s_n.s)+" does not work by the JAVA","JAVA");
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_REGISTRY"))
    {
    z_p.registry_key_s = "";
    w3_s_n.s = z_p.registry_s = "";

    z_p.dialog_box_error_v(z_mt_p,z_p.upper_s(w1_s_n.s)+" does not work by the JAVA","JAVA");
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_REGISTRY_WRITE"))
    {
    z_p.dialog_box_error_v(z_mt_p,z_p.upper_s(w1_s_n.s)+" does not work by the JAVA","JAVA");
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_UPPER"))
    {
    w3_s_n.s = z_mt_p.program_p.upper_s = z_p.upper_s(w2_s_n.s)
                                    + z_p.upper_s(w_s_n.s);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_URL_DECODE"))
    {
    w3_s_n.s = z_mt_p.program_p.url_decode_s = z_p.url_decode_s(w2_s_n.s+w_s_n.s,z_mt_p.program_p.url_encode_decode_s);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_URL_ENCODE"))
    {
    w3_s_n.s = z_mt_p.program_p.url_encode_s = z_p.url_encode_s(w2_s_n.s+w_s_n.s,z_mt_p.program_p.url_encode_decode_s);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_URL_ENCODE_DECODE"))
    {
    if(z_p.e2s_b(z_p.url_encode_s("日本",w2_s_n.s+w_s_n.s),"日本"))
    {
        sw_error = 5;error_s = "_URL_ENCODE_DECODE";
    }
    else
        w3_s_n.s = z_mt_p.program_p.url_encode_decode_s = w2_s_n.s+w_s_n.s;
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_LOWER"))
    {
    w3_s_n.s = z_mt_p.program_p.lower_s = z_p.lower_s(w2_s_n.s)
                                    + z_p.lower_s(w_s_n.s);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_PERSON"))
    {
    w3_s_n.s = z_p.person_s = w_s_n.s;
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_PASSWORD"))
    {
    if(!sw_ok_password_b
       && !z_p.e3s_b(z_p.job_s,"ZZZZ010121","ZZZZ010124"))
    {
       w3_s_n.s = z_p.password_s = "";
    }
    else
    {
       w3_s_n.s = z_p.password_s = z_p.password_n.pwd_s(w2_s_n.s,z_p.setup_s,
                                               w_s_n.s);
    }

    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_LANG_SYSTEM"))
    {
    w3_s_n.s = z_p.lang_system_s = w2_s_n.s+w_s_n.s;
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_CHAR"))
    {
    for(i=0;z_p.length(w2_s_n.s)>i;i++)
    {
        int k;
        for(k=0;z_p.length(w_s_n.s)>k;k++)
            if(z_p.at_s_c(w2_s_n.s,i)==z_p.at_s_c(w_s_n.s,k))
                break;
        if(z_p.length(w_s_n.s)>k)
            break;
    }
    if(z_p.length(w2_s_n.s) == i)
        i = -1;
    w3_s_n.s = z_mt_p.program_p.find_char_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_CHAR_NOT"))
    {
    for(i=0;z_p.length(w2_s_n.s)>i;i++)
    {
        int k;
        for(k=0;z_p.length(w_s_n.s)>k;k++)
            if(z_p.at_s_c(w2_s_n.s,i)==z_p.at_s_c(w_s_n.s,k))
                break;
        if(z_p.length(w_s_n.s)==k)
            break;
    }
    if(z_p.length(w2_s_n.s) == i)
        i = -1;
    w3_s_n.s = z_mt_p.program_p.find_char_not_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_CHAR_LAST"))
    {
    for(i=z_p.length(w2_s_n.s)-1;0<=i;i--)
    {
        int k;
        for(k=0;z_p.length(w_s_n.s)>k;k++)
            if(z_p.at_s_c(w2_s_n.s,i)==z_p.at_s_c(w_s_n.s,k))
                break;
        if(z_p.length(w_s_n.s)>k)
            break;
    }
    w3_s_n.s = z_mt_p.program_p.find_char_last_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_CHAR_LAST_NOT"))
    {
    for(i=z_p.length(w2_s_n.s)-1;0<=i;i--)
    {
        int k;
        for(k=0;z_p.length(w_s_n.s)>k;k++)
            if(z_p.at_s_c(w2_s_n.s,i)==z_p.at_s_c(w_s_n.s,k))
                break;
        if(z_p.length(w_s_n.s)==k)
            break;
    }
    w3_s_n.s = z_mt_p.program_p.find_char_last_not_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_COUNT"))
    {
    int find_count_i = 0;
    if(!z_p.e2s_b(w_s_n.s,"")
        && !z_p.e2s_b(w2_s_n.s,""))
    {
        for(int pos_i=0;0<=(pos_i=z_p.index3s_i(w2_s_n.s,w_s_n.s,pos_i));
           pos_i += z_p.length(w_s_n.s))
           find_count_i += 1;
    }
    w3_s_n.s = z_mt_p.program_p.find_count_s = z_p.to_i_s(find_count_i);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_STRING"))
    {
    if(z_p.e2s_b(w_s_n.s,"")
       || z_p.e2s_b(w2_s_n.s,""))
        i = 0;
    else
        i = z_p.index2s_i(w2_s_n.s,w_s_n.s)+1;
    w3_s_n.s = z_mt_p.program_p.find_string_s = z_p.to1_i_s(i);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_STRING_NOT"))
    {
    if(z_p.e2s_b(w2_s_n.s,""))
        i = -1;
    else
    if(z_p.e2s_b(w_s_n.s,"")
            || z_p.length(w_s_n.s) > z_p.length(w2_s_n.s))
    {
        i=0;
    }
    else
    {
        int k = z_p.length(w2_s_n.s) - z_p.length(w_s_n.s) + 1;
        for (i = 0; k > i; i += z_p.length(w_s_n.s))
            if (!z_p.e2s_b(z_p.substring3_s(w2_s_n.s, i, z_p.length(w_s_n.s)), w_s_n.s))
                break;
        if (z_p.length(w2_s_n.s) == i)
            i = -1;
        else
        if (z_p.length(w2_s_n.s) < i)
            i -= z_p.length(w_s_n.s);
    }
    w3_s_n.s = z_mt_p.program_p.find_string_not_s = z_p.to1_i_s(i+1);
    w_step_i = for_trace_i;
    continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_STRING_LAST"))
    {
    if(z_p.e2s_b(w_s_n.s,"")
       || z_p.e2s_b(w2_s_n.s,""))
      i = 0;
     else
      i = z_p.last_index2s_i(w2_s_n.s,w_s_n.s)+1;
     w3_s_n.s = z_mt_p.program_p.find_string_last_s = z_p.to1_i_s(i);
     w_step_i = for_trace_i;
     continue;
    }
    if(z_p.e2s_b(modifer_s,"_FIND_STRING_LAST_NOT"))
    {
     if(z_p.e2s_b(w_s_n.s,""))
        i = z_p.length(w2_s_n.s) - 1;
    else
    if(z_p.length(w_s_n.s) > z_p.length(w2_s_n.s))
        i = 0;
    else
    {
         for(i = z_p.length(w2_s_n.s) - z_p.length(w_s_n.s);
            0<=i
                 && z_p.e2s_b(z_p.substring3_s(w2_s_n.s,i,z_p.length(w_s_n.s)),
                         w_s_n.s); i -= z_p.length(w_s_n.s));
         if(0 == i+z_p.length(w_s_n.s))
             i = -1;
         else
         if(0>i)
             i = 0;
    }
     w3_s_n.s = z_mt_p.program_p.find_string_last_not_s =
                 z_p.to1_i_s(z_p.e2s_b(w2_s_n.s,"")?0:i+1);
     w_step_i = for_trace_i;
     continue;
    }

    w2_s_n.s += w_s_n.s;

    if(-1 == sw_set)
    {
        if(z_p.e2s_b(property_s,""))
        {
           if(0 != w_set_data(w2_s_n.s))
           {
                 if(0 == sw_error)
                 {
                     sw_error = 5;
                     error_s = z_p.err_s;
                 }
           }
           w_step_i = for_end_i;
           continue;
        }
        w3_s_n.s = w2_s_n.s;
        modifer_s = z_p.upper_s(property_s);
        if(z_p.e2s_b(modifer_s,"@MARK2"))
        {
             if ('N' != w_data_n.mark2_c
                   && z_p.e6s_b(w2_s_n.s, "", " ", "/", "!", "O")
                )
             {
                  w3_s_n.s = z_p.e2s_b(w2_s_n.s,"")?" ":w2_s_n.s;
                  w_data_n.mark2_c = z_p.at_s_c(w3_s_n.s,0);
                  w_step_i = for_trace_i;
                  continue;
             }
             z_p.err_s = "mark2='N' or "+z_p.e_err_s+" (SET{..@MARK2=..})";
             sw = 24;
             sw_continue_b = true;
             break;
        }
        if(z_p.e2s_b(modifer_s,"@MARK3"))
        {
             if (!z_p.e9s_b(w2_s_n.s,"", " ", "=", "<", ">", "<=", ">=", "<>"))
             {
                 z_p.err_s = z_p.e_err_s+" (SET{..@MARK3=..})";
                 sw = 24;
                 sw_continue_b = true;
                 break;
             }
             w_data_n.mark3_s = (w3_s_n.s=(z_p.e2s_b(w2_s_n.s," ")?"":w2_s_n.s));
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@MARK4"))
        {
             if (!z_p.e4s_b(w2_s_n.s,"", " ", "G"))
             {
                 z_p.err_s = z_p.e_err_s+" (SET{..@MARK4=..})";
                 sw = 24;
                 sw_continue_b = true;
                 break;
             }
             w_data_n.mark4_s = (w3_s_n.s=(z_p.e2s_b(w2_s_n.s," ")?"":w2_s_n.s));
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@TYPE1"))
        {
            w_data_n.type1_s = (w3_s_n.s=z_p.e2s_b(w2_s_n.s,"")?" ":w2_s_n.s);
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@TYPE2"))
        {
            w3_s_n.s = z_p.e2s_b(w2_s_n.s,"")?" ":w2_s_n.s;
            if(z_p.find_char_b(z_p.at_s_c(w_data_n.type1_s,0),"+-"))
            {
                if((!z_p.find_char_b(w_data_n.type2_c," Z")
                    || !z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0)," Z"))
                 &&(!z_p.find_char_b(w_data_n.type2_c,"CE")
                    || !z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0),"CE")))
                {
                    z_p.err_s = "not set (SET{..@TYPE2='"+w3_s_n.s+"')";
                    sw = 24;
                    sw_continue_b = true;
                    break;
                }
            }
            else
            if(!z_p.find_char_b(z_p.at_s_c(w3_s_n.s,0),
                                               " ILRK*X"))
            {
                z_p.err_s = "not set (SET{..@TYPE2='"+w3_s_n.s+"')";
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_data_n.type2_c = z_p.at_s_c(w3_s_n.s,0);
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@LENGTH0"))
        {
            if(!z_p.starts_with_b(w_data_n.name_s,"W"))
            {
                z_p.err_s = "not use (W..@LENGTH0) ("+w_data_n.name_s+"@LENGTH0"+")";
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length0 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@LENGTH1"))
        {
            if(!z_p.starts_with_b(w_data_n.name_s,"W"))
            {
                z_p.err_s = "not use (W..@LENGTH1) ("+w_data_n.name_s+"@LENGTH1"+")";
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length1 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@LENGTH2"))
        {
            if(z_p.e3s_b(w_data_n.type1_s,"+","-"))
            {
                z_p.err_s ="not use (type1!='+','-') ("+w_data_n.name_s+"@LENGTH2"+")";
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_data_n.length2 = z_p.to_int_check(w2_s_n.s,'+',0,1);
            if(!z_p.return_b)
            {
                sw = 24;
                sw_continue_b = true;
                break;
            }
            w_step_i = for_trace_i;
            continue;
        }
        if(z_p.e2s_b(modifer_s,"@COLOR"))
        {
             if(z_p.e2s_b(z_p.main_program_s,"IMENU")
                && z_p.e3s_b(w_kind_s,"SET","DATA"))
             {
                w_data_n.color_v(w2_s_n.s);
                z_mt_p.program_p.display_v(2,w_data_n,w_kind_s);
             }
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@WHERE"))
        {
             w_data_n.where_s = w2_s_n.s;
             w_step_i = for_trace_i;
             continue;
        }
        if(z_p.e2s_b(modifer_s,"@SELECT"))
        {
             w_data_n.select_s = w2_s_n.s;
             w_step_i = for_trace_i;
             continue;
        }
        z_p.err_s = "bad (propaty) "+"\""+property_s+"\"";
        sw  = 24; sw_continue_b = true;
        break;
    }
    modifer_s = z_p.upper_s(w1_s_n.s);

    if(z_p.e2s_b(modifer_s,"_AND_SPACE"))
        w3_s_n.s = z_mt_p.program_p.and_space_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_CLICK"))
    {
          w3_s_n.s = w2_s_n.s;

          z_mt_p.program_p.keyboard_n.auto_v(1,w2_s_n.s);
          if(z_p.e2s_b(in_kind_s,"CLICK"))
               z_p.sw_click_b = true;
    }
    else
    if(z_p.e2s_b(modifer_s,"_CODE"))
        w3_s_n.s = z_mt_p.program_p.code_s
                                   = z_p.e2s_b(w2_s_n.s,"")?"1"
           :z_p.to_i_s(z_p.kind_code(z_p.at_s_c(w2_s_n.s,0)));
    else
    if(z_p.e2s_b(modifer_s,"_CODE39"))
        w3_s_n.s = z_mt_p.program_p.code39_s = z_p.code39_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_DIGIT11"))
        w3_s_n.s = z_mt_p.program_p.digit11_s = z_p.digit11_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_DATE"))
        w3_s_n.s = z_mt_p.program_p.date_s = z_p.date_good_s(w2_s_n.s,0);
    else
    if(z_p.e2s_b(modifer_s,"_DATE_GOOD"))
        w3_s_n.s = z_mt_p.program_p.date_good_s = z_p.date_good_s(w2_s_n.s,0);
    else
    if(z_p.e2s_b(modifer_s, "_DATETIME"))
        w3_s_n.s = z_mt_p.program_p.date_time_s = z_p.date_time_edit_s(w2_s_n.s,2);
    else
    if(z_p.e2s_b(modifer_s, "_DATETIME_GOOD"))
        w3_s_n.s = z_mt_p.program_p.date_time_good_s = z_p.date_time_good_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_EDIT"))
    {
        if (!z_mt_p.edit_b(w3_s_n, w2_s_n.s))
        {
             sw_error = 5;
             error_s = z_p.err_s;
        }
        z_mt_p.program_p.edit_s = w3_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_EDIT_ERROR"))
    {
    z_mt_p.edit_b(w3_s_n,w2_s_n.s);
    z_mt_p.program_p.edit_error_s = w3_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_ENVIRONMENT"))
    {
        w3_s_n.s = z_mt_p.program_p.environment_s = z_p.environment_s(w2_s_n.s);
    }
    else
    if(z_p.e2s_b(modifer_s,"_ESC"))
    {
        z_mt_p.program_p.sw_esc_b = z_p.e2s_b(w2_s_n.s,"1");
        w3_s_n.s = w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_FULL_SIZE"))
    {
        w3_s_n.s  = z_mt_p.program_p.full_size_s
            = z_p.full_size_s(w2_s_n.s);
    }
    else
    if(z_p.e2s_b(modifer_s,"_VARIABLE"))
        z_mt_p.program_p.variable_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_RANDOM"))
    {
        if(1 > (i=z_p.to_int1s_i(w2_s_n.s)))
        {
            sw_error = 5;
            error_s    = w2_s_n.s+" is bad(_RANDOM)";
        }
        else
            z_mt_p.program_p.random_i = i;
    }
    else
    if(z_p.e2s_b(modifer_s,"_RETURN_SQL"))
    {
        z_p.sw_return_sql = z_p.e2s_b(w2_s_n.s,"1")
                        ?1
                        :z_p.e2s_b(w2_s_n.s,"2")
                        ?2:0;
        w3_s_n.s = w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_SPACE"))
    {
        w3_s_n.s = "";
        for(i=0;z_p.length(w2_s_n.s)>i;++i)
            w3_s_n.s += (' ' > z_p.at_s_c(w2_s_n.s,i))
                             ?' '
                             :z_p.at_s_c(w2_s_n.s,i);
        z_mt_p.program_p.space_s = w3_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_SPACE_ERASE"))
        z_mt_p.program_p.space_erase_s
            = w3_s_n.s = z_p.replace_s_s(w2_s_n.s," ","");
    else
    if(z_p.e2s_b(modifer_s,"_HAVING"))
    {
      w2_s_n.s = z_p.trim_s(w2_s_n.s);
      w3_s_n.s = z_mt_p.program_p.having_s = (z_p.e2s_b(w2_s_n.s,"")
                        || z_p.starts_with_b(w2_s_n.s,"HAVING ")
                            ?""
                            :"HAVING ")
                    + w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_JAN"))
        w3_s_n.s = z_mt_p.program_p.jan_s = z_p.jan_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_NEXT"))
        w3_s_n.s = z_mt_p.program_p.next_s = z_p.next_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_REAL_TEST"))
    {
        if (z_p.e2s_b(w2_s_n.s, "ALTER"))
        {
            if(z_p.e2s_b(z_p.job_s,"ZZZZ010220"))
            {
             if(z_p.e2s_b(z_p.test_s,"REAL"))
                z_p.test_s =
                  w3_s_n.s = z_p.real_test_s = "TEST";
             else
                z_p.test_s =
                  w3_s_n.s = z_p.real_test_s = "REAL";
             z_mt_p.init_fix_b();
            }
        }
        else
        if(z_p.starts_with_b(z_p.job_s,"ZZZZ01")
           || z_p.starts_with_b(z_p.job_s,"ZZZZ99")
           || 1==z_p.sw_setup
           || z_p.e2s_b(z_p.menu_permission_s,"ZZZZ")
           )
        {
            if(z_p.e2s_b(w2_s_n.s,"REAL"))
            {
               if(z_p.e2s_b(z_p.test_s,"REAL"))
                  w3_s_n.s = z_p.real_test_s = "REAL";
            }
            else
                w3_s_n.s = z_p.real_test_s = "TEST";
        }
    }
    else
    if(z_p.e2s_b(modifer_s,"_RESTORE_DB"))
        z_mt_p.program_p.restore_db_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_SQL_LIMIT"))
    {
        z_mt_p.program_p.sql_limit_org = z_p.to_int_check(w2_s_n.s,'+',0,0);
        w3_s_n.s = w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_TRACE"))
    {
        if(z_p.e2s_b(z_p.sw_trace_s,"0")
           && z_p.e2s_b(w2_s_n.s,"1"))
              z_p.sw_trace_s = w3_s_n.s = "1";
        else
        if(z_p.e2s_b(z_p.sw_trace_s,"1")
           && z_p.e2s_b(w2_s_n.s,"0"))
              z_p.sw_trace_s = w3_s_n.s = "0";
        else
            w3_s_n.s = "";
    }
    else
    if(z_p.e2s_b(modifer_s,"_TRIM"))
        w3_s_n.s = z_p.trim_trim_s = z_p.trim_s(w2_s_n.s);
    else
    if(z_p.e2s_b(modifer_s,"_JOB_CGI"))
        w3_s_n.s = z_p.job_cgi_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_JOB"))
    {
        if(!z_p.e3c_b(z_mt_p.program_c,'M','F'))
        {
             z_p.err_s = "not use (not menu-job,file-job)"+" \"_JOB\"";
             sw = 24;sw_continue_b = true;
             break;
        }
        w3_s_n.s = z_p.job_s = w2_s_n.s;
        z_mt_p.title_bar_v();
    }
    else
    if(z_p.e2s_b(modifer_s,"_HEAD"))
    {
        if(z_p.e3c_b(z_mt_p.program_c,'M','F'))
        {
           w3_s_n.s = z_p.job_name_s = w2_s_n.s;
           z_mt_p.title_bar_v();
        }
    }
    else
    if(z_p.e2s_b(modifer_s,"_PAGE_SW"))
        w3_s_n.s = z_p.page_sw_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_TITLE"))
    {
        if(z_p.e3c_b(z_mt_p.program_c,'M','F'))
        {
           w3_s_n.s = z_p.title_s = w2_s_n.s;
           z_mt_p.title_bar_v();
           z_mt_p.program_p.display_v("["+z_p.title_s+"]",
                         1,
                         28,
                         34,z_p.head_c);
        }
    }
    else
    if(z_p.e2s_b(modifer_s,"_ARG"))
    {
        w3_s_n.s = z_mt_p.program_p.arg_s
                               = z_p.arg_set_s(w2_s_n.s);
    }
    else
    if(z_p.e2s_b(modifer_s,"_SETUP"))
        w3_s_n.s = z_p.setup_s = (1==z_p.sw_setup)?w2_s_n.s:"";
    else
    if(z_p.e2s_b(modifer_s,"_DB_SOFT"))
    {
        w3_s_n.s = w2_s_n.s;
        z_mt_p.set_db_soft_v(w3_s_n.s);
    }
    else
    if(z_p.e2s_b(modifer_s,"_INSTANCE"))
    {
        w3_s_n.s = z_p.instance_s = w2_s_n.s;
        z_mt_p.sql_n.sql_close_v(0,
                                 0);

    }
    else
    if(z_p.e2s_b(modifer_s,"_LOGIN_PASSWORD"))
        w3_s_n.s = z_mt_p.program_p.login_password_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_LOGIN_ID"))
        w3_s_n.s = z_mt_p.program_p.login_id_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_SERVER_NAME"))
    {
        w3_s_n.s
                    = z_p.server_name_s = w2_s_n.s;
        z_mt_p.set_db_v();
    }
    else
    if(z_p.e2s_b(modifer_s,"_SYSTEM"))
    {
        w3_s_n.s = z_p.system_s = w2_s_n.s;
        z_mt_p.set_db_v();
        if(z_p.e3c_b(z_mt_p.program_c,'M','F'))
                  z_mt_p.title_bar_v();
        z_p.exe_option_s = z_p.exe_param_s
                            + " "
                            + "I"+"_"+z_p.server_name_s+"_"+z_p.system_s+".I";
    }
    else
    if(z_p.e2s_b(modifer_s,"_SYSTEM_NAME"))
    {
      w3_s_n.s = z_p.system_name_s = w2_s_n.s;
    }
    else
    if(z_p.e2s_b(modifer_s,"_PASSWORD_LINK"))
    {
       if(1==z_p.sw_setup)
          w3_s_n.s = z_p.password_link_s = z_p.password_n.pwddb_s(w2_s_n.s,w1_s_n.s,"IN");
       else
          w3_s_n.s = "";
    }
    else
    if(z_p.e2s_b(modifer_s,"_PASSWORD_REAL"))
    {
       if(1==z_p.sw_setup)
          w3_s_n.s = z_p.password_real_s = z_p.password_n.pwddb_s(w2_s_n.s,w1_s_n.s,"IN");
       else
          w3_s_n.s = "";
    }
    else
    if(z_p.e2s_b(modifer_s,"_PASSWORD_TEST"))
    {
       if(1==z_p.sw_setup)
          w3_s_n.s = z_p.password_test_s = z_p.password_n.pwddb_s(w2_s_n.s,w1_s_n.s,"IN");
       else
          w3_s_n.s = "";
    }
    else
    if(z_p.e2s_b(modifer_s,"_PASSWORD64_CHECK"))
    {
            w3_s_n.s = z_p.password64_check_s
              = (1==z_p.sw_setup && !z_p.e2s_b(w2_s_n.s,""))
                 ?z_p.password_n.pwd64_s(z_p.pad_end_s(w2_s_n.s,64))
                 :"NG";
        if(z_p.e2s_b(z_p.password64_check_s,"OK"))
            sw_ok_password_b = true;
    }
    else
    if(z_p.e2s_b(modifer_s,"_X"))
            w3_s_n.s = z_p.x_s = w2_s_n.s;
    else
    if(z_p.e2s_b(modifer_s,"_SET"))
            w3_s_n.s = z_p.set_s = w2_s_n.s;
    else
    {
           z_p.err_s = "program error "+"\""+z_p.upper_s(w1_s_n.s)+"\"";
           sw  = 24; sw_continue_b = true;
           break;
    }
    }

    if(for_trace_i>=w_step_i)
    z_mt_p.trace_v(0,":"+w_name_top_s+w1_s_n.s+z_p.upper_s(property_s)
                           +"=\""+w3_s_n.s+"\"");

    if(for_end_i<w_step_i)
        continue;

    if('}' != edit_c)
    {
    do
    {
       if(!edit_word_b(w1_s_n,"+=,}"))
       {
          sw = 24;
          z_p.t_v(z_p.SE,"set_set_b)4");
          return false;
       }
       if(z_p.e3c_b(edit_c,'+','='))
       {
           // an empty name keeps the previous one
           if(z_p.e2s_b(w1_s_n.s,""))
           {
               w_step_i = for_data_i;
               continue NAME_DATA;
           }
           w_step_i = for_name_i;
           continue NAME_DATA;
       }
       if(sw_no_error_b)
       {
           z_p.err_s = "'=' not found";
           sw = 24;
           z_p.t_v(z_p.SE,"set_set_b)5");
           return false;
       }
    } while(!z_p.e2c_b(edit_c,'}'));
    rc  = sw_error;
    z_p.err_s = error_s;
    sw = 10;
    sw_continue_b = true;
    z_p.t_v(z_p.SE,"set_set_b)6");
    return false;
    }
    rc  = sw_error;
    z_p.err_s = error_s;
    sw = 10;sw_continue_b = true;
    break;
    }

    if(sw_continue_b)
    {
        z_p.t_v(z_p.SE,"set_set_b)7");
        return false;
    }
    z_p.t_v(z_p.SE,"set_set_b)8");
    return true;
    }

    if(sw_no_error_b)
    {
        z_p.err_s = "'=' not found";
        sw = 24;
        z_p.t_v(z_p.SE,"set_set_b)2");
        return false;
    }
    } while(!z_p.e2c_b(edit_c,'}'));

    rc  = sw_error;
    z_p.err_s = error_s;
    sw = 10;
    sw_continue_b = true;
    z_p.t_v(z_p.SE,"set_set_b)3");
    return false;
}
}

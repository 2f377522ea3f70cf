/**
 * Walks one directory's entries one at a time, keeping only regular files or only directories.
 * open_b stores the filter, resets any earlier walk, appends dir_z_p.dir_s unless the path already
 * ends with that string's first character, loads the listing and sets sw. Each next_b then
 * advances cnt to the next matching entry and publishes its name and a yyyyMMddHHmmssSSS timestamp
 * in the public fields, closing the walk once entries run out. Failures return false with a
 * message in dir_z_p.err_s.
 */
public class ii_dir_l
{
   ii_z_l dir_z_p;
   int  sw                 = 0;
   int  cnt                = 0;
   int  dir                = 0;
   char dir_file_c;
   java.io.File File_nx[];
   java.text.SimpleDateFormat sdf_n = new java.text.SimpleDateFormat( "yyyyMMddHHmmssSSS" , java.util.Locale.JAPAN );
   public String dir_file_s        = "";
   public String last_write_time_s = "";

public ii_dir_l( ii_z_l z_p )
{
   dir_z_p = z_p;
}



public boolean next_b()
{
  while( 0 != sw && cnt < File_nx.length )
  {
    // 'F' keeps regular files; any other character keeps directories.
    if( 'F' == dir_file_c ?
        File_nx[ cnt ].isFile() :
        File_nx[ cnt ].isDirectory()
      )
    {
      dir_file_s        = File_nx[ cnt ].getName();
      last_write_time_s = sdf_n.format( File_nx[ cnt ].lastModified() );
      cnt++;
      return true;
    }
    else
    {
      cnt++;
    }
  }
  // On exhaustion close_v clears the public fields, so callers read empty strings after a false
  // result.
  close_v();
  return false;
}



public boolean open_b( String path_s , char d_file_c )
{
  dir_file_c = d_file_c;
  close_v();
  // An empty path becomes dir_s alone; "/tmp" with dir_s "/" becomes "/tmp/".
  if( 0 == dir_z_p.length( path_s ) ||
      dir_z_p.at_s_c( dir_z_p.dir_s , 0 ) !=
        dir_z_p.at_s_c( path_s , dir_z_p.length( path_s ) - 1 ) )
  {
    path_s = path_s + dir_z_p.dir_s;
  }
  dir = dir_z_p.length( path_s );
  try
  {
    java.io.File file_p = new java.io.File( path_s );
    if( !file_p.isDirectory() )
    {
      dir_z_p.err_s = "not directory";
      return false;
    }
    File_nx = file_p.listFiles();
    // listFiles yields null when the directory cannot be read.
    if( null == File_nx )
    {
      dir_z_p.err_s = "not readable directory";
      return false;
    }
  }
  catch( Exception e )
  {
    dir_z_p.err_s = dir_z_p.message_s( e );
    return false;
  }
  sw = 1;
  return true;
}



public void close_v()
{
  if( 0 != sw )
  {
    cnt               = 0;
    sw                = 0;
    dir               = 0;
    dir_file_s        = "";
    last_write_time_s = "";
  }
}



} //public class ii_dir_l

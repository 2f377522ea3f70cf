/*
 * Extracts a .zip archive into a directory with the same name minus the extension, or packs a
 * directory into an archive named with .zip appended, choosing by how the given name ends. zip
 * stores the name in fields and dispatches. Packing walks the directory through the recursive
 * dir_to_zip overloads, which share the open ZipOutputStream in zos_n. A failure returns 1 and
 * leaves its message in z_p.err_s.
 */
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * ZIP操作
*/
public class ii_zip_l {

  /**
   * State shared by the methods of one call: result code, the given name and its File, and the
   * open output streams.
   */
  int zip_rc = 0;
  String name_s = null;
  File name_n = null;
  File zip_n = null;
  File dir_n = null;
  FileOutputStream fos_n = null;
  ZipOutputStream zos_n = null;

  ii_z_l z_p;

  /**
   * コンストラクタ
   */
  public ii_zip_l(ii_z_l z_pp){z_p = z_pp;}

  ////////////////////////////////////////////////////////////////////////////////
  // ZIPファイル(ディレクトリを含む)の解凍/圧縮
  //   入力：zip_name_s: 圧縮ファイル名またはディレクトリ名
  //   return  0: 成功 1: 失敗
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * ZIPファイル(ディレクトリを含む)の解凍/圧縮
   * 
   * @param zip_name_s 圧縮ファイル名またはディレクトリ名
   * 
   * @return int 0: 成功 != 0: 失敗
   */
  public int zip(String zip_name_s)
  {
    // Reset so a failure from an earlier call does not carry into this one.
    zip_rc = 0;

    // ファイルフルパス名
    name_s = zip_name_s;
    name_n = new File(name_s);

    // zip→dir
    if(z_p.ends_with_b(z_p.lower_s(name_s), ".zip")) return(zip_to_dir());

    // dir→zip
    return(dir_to_zip());
  }

  /**
   * zip→dir
   * 
   * @return int 0: 成功 != 0: 失敗
   */
  int zip_to_dir()
  {
    // ファイルフルパス名
    String dir_s = z_p.substring3_s(name_s, 0, z_p.length(name_s) - 4);

    // ファイルオープン
    File entry_n;
    FileInputStream fis_n = null;
    ZipInputStream zis_n = null;
    try{
      dir_n = new File(dir_s);
      if(!name_n.isFile()){
        z_p.err_s = "not file (" + name_s + ")";
        return(1);
      }

      // File.delete removes only an empty directory, so existing files stay and entries with the
      // same path overwrite them.
      if(dir_n.isDirectory()) dir_n.delete();
      dir_n.mkdirs();

      fis_n = new FileInputStream(name_n);
      zis_n = new ZipInputStream(fis_n);
      ZipEntry zip_entry_n = null;
      while((zip_entry_n = zis_n.getNextEntry()) != null){
        String entry_name_s = zip_entry_n.getName();
        if(zip_entry_n.isDirectory()){
          entry_n = new File(dir_n, entry_name_s);
          // An entry whose resolved path falls outside the target directory, such as a name
          // containing ../, aborts the extraction with an error.
          if(!inside_b(dir_n, entry_n)) throw new IOException("entry outside of directory (" + entry_name_s + ")");
          entry_n.mkdirs();
        }
        else{
          entry_n = new File(dir_n, entry_name_s);
          if(!inside_b(dir_n, entry_n)) throw new IOException("entry outside of directory (" + entry_name_s + ")");
          // Parent directories are created because an archive need not hold separate directory
          // entries.
          entry_n.getParentFile().mkdirs();
          fos_n = new FileOutputStream(entry_n);
          byte[] b_array = new byte[256];
          int read_cnt = 0;
          while((read_cnt = zis_n.read(b_array)) > 0){
            fos_n.write(b_array, 0, read_cnt);
          }
          fos_n.close();
          fos_n = null;
        }
      }
      zis_n.closeEntry();
    }
    catch(Exception e) {
      z_p.err_s = z_p.message_s(e);
      zip_rc = 1;
    }

    // ファイルクローズ(InputStream)
    if(null != fis_n){
      try{fis_n.close();}catch(Exception e){}
      fis_n = null;
    }

    // ファイルクローズ(OutputStream)
    if(null != fos_n){
      // An output file left open by a failed copy is closed here.
      try{fos_n.close();}catch(Exception e){}
      fos_n = null;
    }

    return(zip_rc);
  }

  /**
   * 展開先がディレクトリ内か
   *
   * @param base_n 展開先ディレクトリ
   * @param target_n 対象ファイル
   *
   * @return boolean ディレクトリ内=true
   */
  private boolean inside_b(File base_n, File target_n) throws IOException
  {
    String base_s = base_n.getCanonicalPath();
    String target_s = target_n.getCanonicalPath();
    // Canonical paths resolve .. and links. The separator is appended so that /out/ab/x is not
    // taken as inside /out just because its text starts with /out.
    String prefix_s = base_s.endsWith(File.separator) ? base_s : base_s + File.separator;
    return(target_s.equals(base_s) || target_s.startsWith(prefix_s));
  }

  /**
   * dir→zip
   * 
   * @return int 0: 成功 != 0: 失敗
   */
  int dir_to_zip()
  {
    // ファイルフルパス名
    String zip_s = name_s + ".zip";

    // ファイルオープン
    try{
      if(!name_n.isDirectory()){
        z_p.err_s = "not directory (" + name_s + ")";
        return(1);
      }

      zip_n = new File(zip_s);
      // An existing archive is removed so the new one is written fresh.
      if(zip_n.isFile()) zip_n.delete();

      zos_n = new ZipOutputStream(new FileOutputStream(zip_n));
      // Starting with 0 leaves the root directory itself out, so entry names are relative to it.
      if(0 != dir_to_zip(name_n, 0)) zip_rc = 1;
    }
    catch(Exception e){
      z_p.err_s = z_p.message_s(e);
      zip_rc = 1;
    }

    // クローズ処理
    if(null != zos_n){
      // Errors before close are ignored; a failure of close is reported because close finishes
      // writing the archive.
      try{zos_n.closeEntry();}catch(Exception e2){}
      try{zos_n.flush();}catch(Exception e2){}
      try{zos_n.close();}catch(Exception e2){z_p.err_s = z_p.message_s(e2); zip_rc = 1;}
      zos_n = null;
    }

    return(zip_rc);
  }

  /**
   * dir→zip(dir用: 再帰実行)
   *
   * @param in_file 対象ファイル
   * @param begin_zip 1:対象ディレクトリ自身もエントリに追加する
   *
   * @return int 0: 成功 1: 失敗
   */
  int dir_to_zip(File in_file, int begin_zip)
  {
    // ディレクトリ自身のエントリ追加
    if(1 == begin_zip && 0 != dir_to_zip(in_file)) return(1);

    // 指定ディレクトリ内、または指定ファイルを処理
    if(in_file.isDirectory()){
      // Subdirectories recurse with 1 so each gets its own entry, which keeps empty directories;
      // the first failure stops the walk.
      File[] child_file = in_file.listFiles();
      for(File file : child_file){
        if(file.isDirectory()){
          if(0 != dir_to_zip(file, 1)) return(1);
        }
        else{
          if(0 != dir_to_zip(file)) return(1);
        }
      }
    }

    return(0);
  }

  /**
   * dir→zip(file用:内部処理)
   *
   * @param in_file 対象ファイル
   *
   * @return int 0: 成功 1: 失敗
   */
  int dir_to_zip(File in_file)
  {
    // 圧縮レベル指定(1-9の数値:1=速度優先、9=圧縮率優先)
    zos_n.setLevel(6);

    // 名前設定(区切りは/)
    BufferedInputStream bis_n = null;
    try{
      // The entry name is the absolute path minus the length of name_s plus dir_s, with dir_s
      // turned into '/', and directories get a trailing '/'. For example, with dir_s "/" and
      // name_s "/data/out", /data/out/sub/a.txt becomes sub/a.txt.
      zos_n.putNextEntry(new ZipEntry(z_p.replace_s_s(z_p.substring2_s(in_file.getAbsolutePath(), z_p.length(name_s + z_p.dir_s)), z_p.dir_s, "/") + (in_file.isDirectory() ? "/" : "")));
      if(!in_file.isDirectory()){
        // 入力ファイルオープン
        bis_n = new BufferedInputStream(new FileInputStream(in_file));

        // ファイルから読み込み、ZipOutputStreamへ出力
        byte[] buf = new byte[1024];
        int read_cnt = 0;
        // Copies in 1 KB chunks until read reports end of file.
        while((read_cnt = bis_n.read(buf, 0, buf.length)) != -1){
          zos_n.write(buf, 0, read_cnt);
        }
        bis_n.close();
      }
      zos_n.closeEntry();
    }
    catch(Exception e){
      z_p.err_s = z_p.message_s(e);
      // The input is closed here because the normal close step was skipped by the exception.
      if(null != bis_n) try{bis_n.close();}catch(Exception e2){}
      return(1);
    }

    return(0);
  }
}

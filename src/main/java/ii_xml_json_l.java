/*
 * Pulls the values of registered names out of XML or JSON text with a character-by-character state
 * machine whose state lives in fields, so the text can arrive in pieces. Callers register names
 * with xml_json_data_v and then call xml_json_run. When every registered name has a value,
 * xml_json_run returns 0 early with xml_json set to 1 and the cursor just past the end of that
 * value. More text can be appended with xml_json_continue_v before running again. key_b, key2_v
 * and key_end_b match tag, attribute and end-tag names, value_b stores values, and xml_json_v
 * recomputes the overall status.
 */
import java.util.ArrayList;

/**
 * xml.jsonのデータ操作
 */
public class ii_xml_json_l
{
  /**
   * Parser states kept in psw: a tag name is read in KEY, attribute names in KEY2, attribute
   * values in VALUE2, element or JSON values in VALUE and an end tag name in KEY_END, while
   * KEY_CHK and VALUE_CHK decide what a character after '>' or '<' means.
   */
  int NOT = 0;
  int KEY = 1;
  int KEY_CHK = 2;
  int KEY2 = 3;
  int VALUE2 = 4;
  int VALUE = 5;
  int VALUE_CHK = 6;
  int KEY_END = 7;

  /**
   * Four parallel lists with one slot per registered name at the same index: the collected value,
   * a 0/1 flag for whether the name got a value in the current round, the name in its matching
   * form, and the name as given.
   */
  public ArrayList<String> s_xml_json_data_a = new ArrayList<String>();
  public ArrayList<Integer> i_xml_json_sw_a = new ArrayList<Integer>();
  public ArrayList<String> s_xml_json_name_a = new ArrayList<String>();
  public ArrayList<String> s_xml_json_name_org_a = new ArrayList<String>();

  public int xml_json = 0;  // 0:データなし 1:全て取得 2:一部取得

  ii_z_l z_p;

  /**
   * Text being scanned and the index of the next character; xml_json_cnt survives between runs so
   * scanning resumes where it stopped.
   */
  String xml_json_s = "";
  int xml_json_cnt = 0;
  int xml_json_begin = 0;  // 0:xml 1:json

  /**
   * コンストラクタ
   * 
   * @param z_pp 基本ルーチンのポインタ
   * @param xml_json_ss xml_json文字列
   * @param xml_json_beginn 0:xml 1:json
   */
  public ii_xml_json_l(ii_z_l z_pp, String xml_json_ss, int xml_json_beginn)
  {
    this.z_p = z_pp;
    xml_json_s = xml_json_ss;
    xml_json_begin = xml_json_beginn;  // 0:xml 1:json
  }

  ////////////////////////////////////////////////////////////////////////////////
  // 名称追加
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * 名称追加
   * 
   * @param s_names 名称
   */
  public void xml_json_data_v(String s_names)
  {
    z_p.add_s(s_xml_json_data_a,"");
    z_p.add_s(s_xml_json_name_org_a,s_names);
    // The matching form keeps only the text after the '.' position reported by index2c_i and
    // passes it through upper_s. For JSON it is also wrapped in double quotes, because JSON keys
    // are collected together with their quotes.
    z_p.add_s(s_xml_json_name_a,(1 == xml_json_begin ? "\"" : "") + z_p.upper_s(z_p.substring2_s(s_names, z_p.index2c_i(s_names, '.') + 1)) + (1 == xml_json_begin ? "\"" : ""));  // 1:json
    z_p.add_i(i_xml_json_sw_a,0);
  }

  ////////////////////////////////////////////////////////////////////////////////
  // xml_json_s追加
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * xml_json_sを追加
   * 
   * @param xml_json_ss 追加するxml_json文字列
   */
  public void xml_json_continue_v(String xml_json_ss)
  {
    // Drops the part already scanned and appends the new text, so a tag or value cut off at the
    // end of the previous piece is completed; the parser state fields are left as they are.
    xml_json_s = z_p.substring2_s(xml_json_s, xml_json_cnt) + xml_json_ss;
    xml_json_cnt = 0;
  }

  ////////////////////////////////////////////////////////////////////////////////
  // データ取得
  //   return  0:正常 1:エラー
  ////////////////////////////////////////////////////////////////////////////////
  int psw = 0;  // 解析状態(NOT, KEY, KEY_CHK, KEY2, VALUE2, VALUE, VALUE_CHK, KEY_END)
  /**
   * Parse state kept across calls: quote mode (0 outside, 1 in double quotes, 2 in a single-quoted
   * attribute value), nesting level, the level of the matched key (-1 when none is active),
   * indexes of the matched name and attribute name, and text buffers.
   */
  int skip_quote = 0;
  int sw_quote = 0;
  int level = 0;
  int now_level = -1;
  int name_cnt = -1;
  int name2_cnt = -1;
  String value_s = "";
  String key_s = "";
  String key_keep_s = "";
  String key2_s = "";
  String key_end_s = "";
  String key_end_keep_s = "";
  public int xml_json_run()
  {
    char c;

    // 初期処理
    if(1 == xml_json) xml_json = 0;

    // 件数なし
    if(0 == z_p.count_s_i(s_xml_json_data_a)){
      z_p.err_s = "data not found";
      return(1);
    }

    // 走査開始
    for(; xml_json_cnt < z_p.length(xml_json_s); xml_json_cnt++){
      c = z_p.at_s_c(xml_json_s, xml_json_cnt);
      if('\t' == c) continue;  // タブは無視

      // 判定
      if(0 == xml_json_begin){
        // 前引用符有
        if('\"' == c){
          if(2 != sw_quote){
            // A double quote toggles quote mode except inside a single-quoted attribute value,
            // where it is plain text; single quotes count only in attribute values.
            sw_quote = 0 == sw_quote ? 1 : 0;
          }
        }
        else if('\'' == c && 1 != sw_quote && VALUE2 == psw) sw_quote = 0 == sw_quote ? 2 : 0;  // 属性値のみ

        // quote外
        if(0 == sw_quote){
          if(KEY_CHK == psw){  // ">" or other 有効無効決定
            // After the opening tag, the first non-blank character starts the value and falls
            // through to be collected.
            if(' ' != c) psw = VALUE;
          }
          // A '<' inside a value: '/' closes one level and any other character opens one. Below
          // level 1 the matched element is ending; otherwise the skipped '<' is put back into the
          // value and the character falls through.
          if(VALUE_CHK == psw){  // 無視
            if(' ' != c){
              if('/' == c){
                if(0 < level) level--;
              }
              else{
                level++;
              }

              if(1 > level){
                psw = KEY_END;
                continue;  // 無視
              }
              else{
                psw = VALUE;
                value_s += "<";
              }
            }
            else continue;  // 無視
          }
          // A '<' starts a tag from NOT, is held back as a possible end or child tag in VALUE, and
          // is ignored while a tag name is being read.
          if('<' == c){
            if(NOT == psw){  // 無視 key
              psw = KEY;
              continue;
            }
            else if(VALUE == psw){  // other key check
              psw = VALUE_CHK;
              continue;
            }
            else if(KEY == psw){  // 無効
              continue;
            }
          }

          // 有効時のみ判定
          if(-1 == now_level || now_level >= level){
            if(' ' == c){
              if(KEY == psw){
                // Tag name ended by a space: a registered name goes on to read attribute names,
                // otherwise the tag is skipped.
                if(key_b()){
                  level = 1;
                  now_level = 1;
                  psw = KEY2;
                }
                else{
                  psw = NOT;
                  now_level = -1;
                }
              }  // key -> key2
              else if(VALUE2 == psw){
                // A space after an attribute value stores it under the attribute's index and reads
                // the next attribute name.
                value_b(name2_cnt);
                psw = KEY2;
              }  // <～==”name”  value取得
            }  // <～ =” ～
            else if('=' == c){
              if(KEY2 == psw){
                key2_v();
                psw = VALUE2;  // key -> key2
                continue;  // =は値に入れない
              }
            }  // <～ >
            else if('>' == c){
              // For names {A} and input <A>x</A>: '<' gives KEY and 'A' goes to key_s. '>' matches
              // here and gives KEY_CHK. 'x' turns this into VALUE and is collected. '<' gives
              // VALUE_CHK, '/' drops the level to 0 and gives KEY_END, and 'A' goes to key_end_s.
              // The final '>' stores "x" and returns 0.
              if(KEY == psw) {  // <ABC>
                if(key_b()){
                  level = 1;
                  now_level = 1;
                  psw = KEY_CHK;
                }  // 名前一致
                continue;
              }  // key -> key2
              else if(VALUE2 == psw) {  // <tag name=”key2”>
                value_b(name2_cnt);
                psw = VALUE;
                continue;
              }  // forあるとき、value継続
              else if(KEY_END == psw){  // </ABC>
                psw = NOT;
                now_level = -1;
                // The end tag must equal the opening name, or the run fails with err_s. If storing
                // the value completes every name, the cursor is moved past '>' so the next run
                // resumes after it.
                if(key_end_b()){
                  if(value_b(name_cnt)){
                    xml_json_cnt++;
                    return(0);
                  }  // 全データ取得時は終了
                  continue;
                }
                else{
                  z_p.err_s = "not e <" + key_keep_s + ">!=</" + key_end_keep_s + ">";
                  return(1);
                }
              }
            }  // <～ >
          }  // 有効時のみ判定
        }  // quote外
      }
      else{  // json
        if(0 == sw_quote){
          if(' ' == c) continue;  // 無視
        }

        // The character after a backslash is taken as escaped, so an escaped quote does not end a
        // string.
        if(1 == skip_quote) skip_quote = 0;  // 無視
        else if('\"' == c) sw_quote = 0 == sw_quote ? 1 : 0;
        else if('\\' == c) skip_quote = 1;

        if(0 == sw_quote){  // quoteの外
          // '{' and '[' raise the level before the level check, so a nested object inside a
          // matched value counts as deeper and is collected as text.
          if('{' == c || '[' == c) level++;

          // 有効時のみ判定
          if(-1 == now_level || now_level >= level){
            if(':' == c){
              // For names {a} and input {"a":{"b":1}}: the key is collected with its quotes and
              // matches at level 1. The inner '{' raises the level to 2, so everything up to the
              // inner '}' is collected, and that '}' lowers the level at the bottom. The outer '}'
              // then stores {"b":1} unchanged.
              if(KEY == psw){
                psw = VALUE;
                if(key_b()) now_level = level;
                else now_level = -1;
              }
              continue;  // through
            }  // ,以外
            else if(',' == c || '}' == c){
              // A comma or '}' at the value's level ends the value; '}' also closes the object and
              // lowers the level here, and the continue skips the lowering step at the bottom.
              if(VALUE == psw){  // } or ,
                if('}' == c){
                  psw = NOT;
                  level--;
                }
                else{
                  psw = KEY;
                }

                if(value_b(name_cnt)){
                  xml_json_cnt++;
                  return(0);
                }  // 全データ取得時は終了
              }
              else if(',' == c){  // 入れ子の値の後: 次のkey
                // A comma after a nested value or a skipped entry begins the next key.
                psw = KEY;
                key_s = "";
              }
              continue;  // } or , 無効
            }
            else if('{' == c){
              if(NOT == psw) psw = KEY;
              continue;  // { 無効
            }
            else if('[' == c){
              // An array given as the value of an unregistered key is skipped.
              if(VALUE == psw && -1 == now_level) psw = NOT;
            }
          }  // 有効時のみ判定

          // Closers reach this step only at a deeper level or as ']', so the level drops back
          // until the matched value's end is recognised again.
          if('}' == c || ']' == c) level--;
        }  // quoteの外
      }  // json

      // データ取得
      if(VALUE == psw || VALUE2 == psw){
        value_s += z_p.to_c_s(c);
      }
      else if(KEY == psw){
        key_s += z_p.to_c_s(c);
      }
      else if(KEY2 == psw){
        key2_s += z_p.to_c_s(c);
      }
      else if(KEY_END == psw){
        key_end_s += z_p.to_c_s(c);
      }
    }

    // 判定
    xml_json_v();

    return(0);
  }

  ////////////////////////////////////////////////////////////////////////////////
  // 終了keyが開始keyと一致するか
  //   <keyBBB>データ</keyBBB>
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * 終了keyが開始keyと一致するか
   * 
   * @return boolean 一致=true
   */
  boolean key_end_b()
  {
    // Decodes the end tag name and keeps it for the mismatch message. Both names pass through
    // upper_s before comparing, and key_end_s is cleared either way for the next end tag.
    key_end_s = replace_s(key_end_s);
    key_end_keep_s = key_end_s;

    if(z_p.e2s_b(z_p.upper_s(key_keep_s), z_p.upper_s(key_end_s))){
      key_end_s = "";
      return(true);
    }
    else{
      key_end_s = "";
      return(false);
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  // keyが名称一覧にあるか
  //   <keyBBB>データ</keyBBB>
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * keyがあるか
   * 
   * @return boolean keyに一致=true
   */
  boolean key_b()
  {
    key_s = replace_s(key_s);

    // key_keep_s holds the decoded opening name for the end tag check and error message.
    key_keep_s = key_s;

    // Searches from the last registered name backwards, so with duplicate names the later
    // registration wins; name_cnt stays -1 when nothing matches.
    name_cnt = z_p.count_s_i(s_xml_json_name_a) - 1;
    while(-1 < name_cnt){
      if(z_p.e2s_b(z_p.upper_s(key_s), z_p.at_s(s_xml_json_name_a, name_cnt))){
        break;
      }
      name_cnt--;
    }
    key_s = "";

    return(-1 != name_cnt);
  }

  ////////////////////////////////////////////////////////////////////////////////
  // key getting
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * key getting
   */
  void key2_v()
  {
    // Trimmed because spaces between attributes are collected into key2_s in the KEY2 state;
    // name2_cnt ends at -1 for an unregistered attribute.
    key2_s = replace_s(z_p.trim_s(key2_s));

    name2_cnt = z_p.count_s_i(s_xml_json_name_a) - 1;
    while(-1 < name2_cnt){
      if(z_p.e2s_b(z_p.upper_s(key2_s), z_p.at_s(s_xml_json_name_a, name2_cnt))){
        break;
      }
      name2_cnt--;
    }
    key2_s = "";
  }

  ////////////////////////////////////////////////////////////////////////////////
  // value
  ////////////////////////////////////////////////////////////////////////////////
  // keyにあたる名前がある場合、データを保管する
  /**
   * keyに該当するデータを取得
	 * keyにあたる名前がある場合、s_xml_json_data_aに設定し、i_xml_json_sw_aを1にする。
   * 
   * @param int now_name_cnt: 現在の名前のindex
   * 
   * @return boolean true:全データ取得済み
   */
  boolean value_b(int now_name_cnt)
  {
    // Index -1 (an unregistered key or attribute) only clears the buffer.
    if(-1 < now_name_cnt){
      // "(属性値は'も)で囲まれている場合消去
      if(z_p.starts_with_b(z_p.trim_s(value_s), "\"") && z_p.ends_with_b(z_p.trim_s(value_s), "\"")
         || VALUE2 == psw && z_p.starts_with_b(z_p.trim_s(value_s), "'") && z_p.ends_with_b(z_p.trim_s(value_s), "'")){
        value_s = z_p.substring3_s(z_p.trim_s(value_s), 1, z_p.length(z_p.trim_s(value_s)) - 2);
        value_s = replace_s(value_s);
      }
      // {、<で囲まれていれば、そのまま集める
      else if(z_p.starts_with_b(z_p.trim_s(value_s), "<") && z_p.ends_with_b(z_p.trim_s(value_s), ">")){
      }
      else if(z_p.starts_with_b(z_p.trim_s(value_s), "{") && z_p.ends_with_b(z_p.trim_s(value_s), "}")){
      }
      // "で囲まれていない場合、置換して集める
      else{
        value_s = replace_s(value_s);
      }

      // A name seen again in the same round gets its values joined by commas; for example, x then
      // y gives "x,y".
      if(1 == z_p.at_i(i_xml_json_sw_a, now_name_cnt)){
        z_p.set_s_v(s_xml_json_data_a, now_name_cnt, z_p.at_s(s_xml_json_data_a, now_name_cnt) + "," + value_s);
      }
      else{
        z_p.set_s_v(s_xml_json_data_a, now_name_cnt, value_s);  // 指定の位置に
        z_p.set_i_v(i_xml_json_sw_a, now_name_cnt, 1);  // true

        // 取得状況(0:データなし 1:全て取得 2:一部取得)判断実行
        xml_json_v();

        // 全て取得したら、1回通知してリセットする
        if(1 == xml_json){
          // When every name is filled, the flags are cleared so the next round starts fresh; the
          // collected data stays until it is overwritten.
          for(int ii = 0; ii < z_p.count_i_i(i_xml_json_sw_a); ii++){
            z_p.set_i_v(i_xml_json_sw_a, ii, 0);
          }
        }
      }
    }
    value_s = "";

    // True tells xml_json_run to stop and report the full set.
    return(1 == xml_json);
  }

  ////////////////////////////////////////////////////////////////////////////////
  // 判定
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * 取得状況(0:データなし 1:全て取得 2:一部取得)判断
   */
  void xml_json_v()
  {
    // With no registered names, neither flag is set and the status is 0.
    boolean false_sw = false, true_sw = false;

    for(int ii = 0; ii < z_p.count_i_i(i_xml_json_sw_a); ii++){
      if(0 == z_p.at_i(i_xml_json_sw_a, ii)) false_sw = true;
      else true_sw = true;
    }

    if(!true_sw){  // データなし
      xml_json = 0;  // データなし
    }
    else if(!false_sw){  // 全て取得
      xml_json = 1;  // 全て取得
    }
    else{  // true/false両方
      xml_json = 2;  // 一部取得
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  // replace
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * 文字置換
   */
  String replace_s(String value_ss)
  {
    String value_ss2;

    if(0 == xml_json_begin){  //xml
      value_ss2 = z_p.replace_s_s(value_ss, "&apos;", "'");
      value_ss2 = z_p.replace_s_s(value_ss2, "&quot;", "\"");
      value_ss2 = z_p.replace_s_s(value_ss2, "&lt;", "<");
      value_ss2 = z_p.replace_s_s(value_ss2, "&gt;", ">");
      // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
      value_ss2 = z_p.replace_s_s(value_ss2, "&amp;", "&");
    }
    else{  //json
      value_ss2 = z_p.replace_s_s(value_ss, "\\\"", "\"");
      value_ss2 = z_p.replace_s_s(value_ss2, "\\/", "/");
      value_ss2 = z_p.replace_s_s(value_ss2, "\\\\", "\\");
    }

    return(value_ss2);
  }
}

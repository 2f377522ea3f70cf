/**
 * Lays out a program's data fields on an 80-column text form and queues the text to draw them
 * (underscores, labels and separator lines) on program_p.paint_list_n. It also sets the form size,
 * scroll settings and click regions on program_p. format() is a state loop over sw_start_n. It
 * first measures field widths; if they overflow 80 columns and wide forms are not enabled, it uses
 * a line layout, otherwise a column layout with stacked label rows above each field's data area.
 * The line layout can hand back to the column layout when it runs past 25 lines. Each layout runs
 * a measuring pass and then a painting pass.
 */
public class ii_format_l {
  /**
   * Supplies the field list access (at_da, count_da_i), string width and padding helpers, and the
   * font and brush values passed with every painted string.
   */
  ii_z_l z_p;
  /**
   * Holds program_p, whose layout fields this class reads and rewrites, plus the desktop size and
   * the edit_b title editor.
   */
  ii_z_mt_l z_mt_p;
  public ii_format_l(ii_z_l zp, ii_z_mt_l zmtp) {
    z_p = zp;
    z_mt_p = zmtp;
  }
  /**
   * Returns return_code_n, which is reset to 0 on each pass and never changed. The useful results
   * are the line and column stored on each field, the paint list entries, and the program_p
   * settings; whether a resize is needed is written to program_p.sw_resize_b at the end.
   */
  public int format() {
    int return_code_n = 0, pos_column_n = 0, pos_line_n = 0, size_n = 0, max_n = 0, length_x_n = 0, length_y_n = 0, labeltitle_length_n = 0, x_control_n = 0, x_outline_n = 0, idx_n = 0, max_slots_n = 0, slots_used_n = 0, slot_n = 0, slot_free_n = 0, label_column_n = 0, print_line_n = 0, print_column_n = 0, data_column_n = 0, sw_paint_n = 0;
    boolean sw_resize_b = false;
    // Next free column in each of six label rows, indexed by slot. Labels are painted at line
    // x_outline_n + slot, so slot 5 is the row nearest the data and slot 0 the highest. A new
    // label starts at or after x_e[slot].
    int[] x_e = new int[6];

    // Layout state: 1 means column layout, 2 means line layout, 9 means done. The outer loop
    // reruns everything when the line layout switches back to 1.
    int sw_start_n = 1;
    while ( 9 != sw_start_n ) {
      return_code_n = 0;
      sw_resize_b = false;
      sw_paint_n = 0;
      //evaluate to establish position and length of each x window control.
      pos_column_n = 1;
      int column_left_n = 0;
      int prev_line_n = 0;
      int prev_column_n = 0;
      // The field at index 0 is a leading marker column. A filler of 1 leaves one blank column
      // after it before the next field.
      final ii_data_l first_data = z_p.at_da(z_mt_p.program_p.da_data_a, 0);
      first_data.filler = 1;
      //count lines used by the controls above the data.
      x_control_n = z_mt_p.program_p.click_set_bottom;
      // click_set_bottom of -1 means there are no controls above the data. Otherwise the count is
      // inclusive: top 2 and bottom 4 give 3 lines.
      if ( -1 == x_control_n ) {
        x_control_n = 0;
      } else {
        x_control_n =  z_mt_p.program_p.click_set_bottom - z_mt_p.program_p.click_set_top + 1;
      }
      if ( z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
        // The marker width of 12 matches the title "MESSAGE    *" (11 characters plus the star).
        first_data.length0 = 12;
        first_data.length1 = 12;
        first_data.title_s = "MESSAGE    " + "*";
      } else {
        first_data.title_s = "";
        if ( 0 != z_mt_p.program_p.CONTROL_IX[0] ) {
          first_data.length0 = 1;
          first_data.length1 = 1;
          first_data.title_s = "*";
        } else {
          first_data.length0 = 0;
          first_data.length1 = 0;
        }
      }
      for (idx_n = 0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
        final ii_data_l data = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
        // Each title is replaced in place by the edit_b result before any widths are measured, so
        // every later form_length call sees the edited title.
        ii_zz_l zz = new ii_zz_l(); z_mt_p.edit_b(zz, data.title_s); data.title_s = zz.s;
      }
      for (idx_n = 0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
        final ii_data_l data = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
        //ignore subscript fields.
        if ( 'N' == data.mark2_c ) {
          continue;
        }
        // Data wider than 80 is treated as 80 wide for placement, but the field's own length0 is
        // left as is here.
        size_n = data.length0;
        if ( 80 < size_n ) {
          size_n = 80;
        }
        // A field's column takes the wider of its data and its title. For example, data 5 and
        // title "CUSTOMER" (8) give 8.
        max_n = size_n;
        labeltitle_length_n = z_p.form_length(data.title_s);
        if ( labeltitle_length_n > max_n ) {
          max_n = labeltitle_length_n;
        }
        // The test checks whether the field's last column passes 80. For example, pos_column_n 75
        // with max_n 10 ends at 84.
        if ( 80 < pos_column_n + max_n - 1 ) {
          // This switches to the line layout unless CONTROL_IX[14] is set. The line layout sets
          // CONTROL_IX[14] itself before falling back here, so the rerun does not bounce back to
          // it (except for program_s "NOT").
          if ( 0 == z_mt_p.program_p.CONTROL_IX[14] || z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
            //too wide for the screen: lay the fields out line by line instead.
            sw_start_n = 2;
            break;
          }

          // The form is widened up to the desktop width unless CONTROL_IX[22] fixes the width.
          // Beyond that, horizontal scrolling is turned on and the form is capped at the desktop
          // width.
          if ( z_mt_p.form_x_desktop >= pos_column_n + max_n - 1 && 0 == z_mt_p.program_p.CONTROL_IX[22] ) {
            z_mt_p.program_p.form_x_max = pos_column_n + max_n - 1;
            sw_resize_b = true;
          } else {
            z_mt_p.program_p.sw_x_scroll = 1;
            if ( 0 == z_mt_p.program_p.CONTROL_IX[22] ) {
              z_mt_p.program_p.form_x_max = z_mt_p.form_x_desktop;
            }
            sw_resize_b = true;
          }
        }
        // form_right_max keeps the rightmost column reached. It is never lowered here and serves
        // as the wrap limit in the placement passes below.
        if ( z_mt_p.program_p.form_right_max + 1 < pos_column_n + max_n ) {
          z_mt_p.program_p.form_right_max = pos_column_n + max_n;
        }
        // Zero-length fields occupy no columns, so the next field starts at the same place.
        if ( 0 != data.length0 ) {
          pos_column_n += size_n + data.filler;
        }
      }

      if ( 1 == sw_start_n ) {
        // Unless program_s is "NOT", the form starts at full desktop height (unless CONTROL_IX[23]
        // fixes it) with vertical scroll mode 2.
        if ( !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          if ( 0 == z_mt_p.program_p.CONTROL_IX[23] ) {
            z_mt_p.program_p.form_y_max = z_mt_p.form_y_desktop;
          }
          z_mt_p.program_p.sw_y_scroll = 2;
          sw_resize_b = true;
          z_mt_p.program_p.y_largechange = 1;
          z_mt_p.program_p.y_maximum = 0;
        }
        // The 11 lines cover the label rows, underscores and separators. For example, a form 25
        // high with 3 control lines leaves 11 data lines.
        int lines_free_n = z_mt_p.program_p.form_y_max - x_control_n - 11;
        // line_default is honored only when it fits. The form height then shrinks to match, e.g.
        // line_default 5 with 3 control lines gives 19.
        if ( 0 != z_mt_p.program_p.line_default && lines_free_n >= z_mt_p.program_p.line_default ) {
          z_mt_p.program_p.line_occurs = z_mt_p.program_p.line_default;
          if ( 0 == z_mt_p.program_p.CONTROL_IX[23] ) {
            z_mt_p.program_p.form_y_max = z_mt_p.program_p.line_occurs + x_control_n + 11;
          }
        } else {
          z_mt_p.program_p.line_occurs = lines_free_n;
        }
        // Up to six label rows (slots 0 to 5) are reserved before measuring how many are really
        // needed.
        max_slots_n = 5;
        if ( z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          z_mt_p.program_p.line_occurs = 1;
        }
        //assign position of controls.
        pos_column_n = 1;
        pos_line_n = 0;
        // Fields go left to right and wrap to a new band when they would pass form_right_max + 1.
        // Each band is max_slots_n + 3 + line_occurs lines tall, e.g. 5 + 3 + 11 = 19.
        for (idx_n = 0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          //ignore subscript fields.
          if ( 'N' == data.mark2_c ) {
            continue;
          }
          size_n = data.length0;
          if ( 80 < size_n ) {
            size_n = 80;
          }
          if ( z_mt_p.program_p.form_right_max + 1 < pos_column_n + size_n ) {
            pos_column_n = 1;
            pos_line_n += max_slots_n + 3 + z_mt_p.program_p.line_occurs;
          }
          data.line = pos_line_n;
          data.column = pos_column_n;
          if ( 0 != data.length0 ) {
            pos_column_n += size_n + data.filler;
          }
        }

        slots_used_n = 0;
        // The top label row sits 4 lines below the controls above the data.
        x_outline_n = 4 + x_control_n;
        x_e[3] = 1;
        x_e[4] = 1;
        x_e[5] = 1;
        x_e[0] = 1;
        x_e[1] = 1;
        x_e[2] = 1;
        //assign space for labels on controls.
        for (idx_n = 0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          //ignore subscript fields.
          if ( 0 == data.length0 || 'N' == data.mark2_c ) {
            continue;
          }
          size_n = z_p.form_length(data.title_s);
          // The label starts at its field's column but is pulled left so it ends by form_right_max
          // + 1, and never before column 1.
          label_column_n = z_mt_p.program_p.form_column_offset + data.column;
          if ( label_column_n < 1 ) {
            label_column_n = 1;
          }
          if ( label_column_n + size_n > z_mt_p.program_p.form_right_max + 1 ) {
            label_column_n = z_mt_p.program_p.form_right_max + 1 - size_n;
          }
          //look for space to place input label.
          for (slot_n = max_slots_n; slot_n >= 0 ; slot_n-- ) {
            if ( label_column_n >= x_e[slot_n] ) {
              break;
            }
          }
          // When no row has room at the wanted column, the label goes to the row with the smallest
          // free column. Scanning from slot 5 down with a strict test, ties keep the higher slot.
          if ( 0 > slot_n ) {
            slot_n = max_slots_n;
            label_column_n = z_mt_p.program_p.form_right_max + 1;
            for (slot_free_n = max_slots_n; slot_free_n >= 0 ; slot_free_n-- ) {
              if ( label_column_n > x_e[slot_free_n] ) {
                label_column_n = x_e[slot_free_n];
                slot_n = slot_free_n;
              }
            }
          }
          // A label that would pass the right edge is not placed. Otherwise the row's free column
          // moves past it with one blank gap, and slots_used_n records how far above slot 5 labels
          // reached.
          if ( z_mt_p.program_p.form_right_max + 1 >= label_column_n + size_n ) {
            x_e[slot_n] = label_column_n + size_n + 1;
            if ( max_slots_n - slot_n > slots_used_n ) {
              slots_used_n = max_slots_n - slot_n;
            }
          }
        }
        //increment number of slots used for labels.
        if ( (0 == slots_used_n && x_e[5] > pos_column_n)
            || (1 == slots_used_n && x_e[5] > pos_column_n && x_e[4] > pos_column_n)
            || (2 == slots_used_n && x_e[5] > pos_column_n && x_e[4] > pos_column_n && x_e[3] > pos_column_n)
            || (3 == slots_used_n && x_e[5] > pos_column_n && x_e[4] > pos_column_n && x_e[3] > pos_column_n && x_e[2] > pos_column_n)
            || (4 == slots_used_n && x_e[5] > pos_column_n && x_e[4] > pos_column_n && x_e[3] > pos_column_n && x_e[2] > pos_column_n && x_e[1] > pos_column_n) ) {
          // This adds one more row when every row counted so far, slot 5 down to slot 5 -
          // slots_used_n, has its next free column past pos_column_n, the column after the last
          // placed field. For example, slots_used_n 0 with x_e[5] 30 and pos_column_n 20 becomes
          // 1.
          slots_used_n++;
        }

        //adjust if fewer label slots are used than lines are reserved.
        if ( max_slots_n > slots_used_n && !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          if ( 0 == z_mt_p.program_p.line_default ) {
            //increase lines used to print data when auto expanding downward is on.
            z_mt_p.program_p.line_occurs += max_slots_n - slots_used_n;
          } else {
            //shrink the window by the unused label lines.
            z_mt_p.program_p.form_y_max -= max_slots_n - slots_used_n;
          }
          // max_slots_n becomes the highest label row index actually kept. For example, reducing
          // from 5 to 2 frees 3 lines, which go either to data lines or to a shorter form.
          max_slots_n = slots_used_n;
        }

        // For example, 3 control lines and max_slots_n 2 put the first data line at 11.
        z_mt_p.program_p.line_start = 6 + x_control_n + max_slots_n;
        //assign position of controls.
        pos_column_n = 1;
        pos_line_n = 0;
        // Placement is redone because the band height max_slots_n + 3 + line_occurs may have
        // changed.
        for (idx_n = 0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          //ignore subscript fields.
          if ( 'N' == data.mark2_c ) {
            continue;
          }
          size_n = data.length0;
          if ( 80 < size_n ) {
            size_n = 80;
          }
          if ( z_mt_p.program_p.form_right_max + 1 < pos_column_n + size_n ) {
            pos_column_n = 1;
            pos_line_n += max_slots_n + 3 + z_mt_p.program_p.line_occurs;
          }
          data.line = pos_line_n;
          data.column = pos_column_n;
          if ( 0 != data.length0 ) {
            pos_column_n += size_n + data.filler;
          }
        }

        // The offset and the label rows are reset so the painting loop starts from the first
        // column set with empty label rows.
        z_mt_p.program_p.form_column_offset = 0;
        //position lines below all other y controls.
        x_outline_n = 4 + x_control_n;

        //assign space for labels on controls.
        x_e[3] = 1;
        x_e[4] = 1;
        x_e[5] = 1;
        x_e[0] = 1;
        x_e[1] = 1;
        x_e[2] = 1;
      }
      // Each pass of this loop paints one column set, shifted right by form_column_offset.
      while ( 1 == sw_start_n ) {
        // Tracks the last painted field; its right edge sets the width of one column set.
        ii_data_l data_last_l = z_p.at_da(z_mt_p.program_p.da_data_a, 0);
        for (idx_n = 0; 1 == sw_start_n && z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          if ( 0 == idx_n ) {
            // The clickable data area runs from the top underscore row to the bottom one.
            z_mt_p.program_p.click_data_top = x_outline_n + max_slots_n + 1;
            z_mt_p.program_p.click_data_bottom = x_outline_n + max_slots_n + 2 + z_mt_p.program_p.line_occurs;
          }
          //ignore subscript fields.
          if ( 0 == data.length0 || 'N' == data.mark2_c ) {
            continue;
          }
          data_last_l = data;
          //setup underscoring and labeling
          String p_s_0 = "";
          char pad_c;
          // The top row over the data is a fill string as wide as the field. Its character follows
          // mark1_c: '+' for 'K', '*' for '*' or '$', and '-' otherwise.
          if ( 0 == idx_n ) {
            if ( z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
              p_s_0 = "**********" + " ";
            }
            p_s_0 += "*";
          } else {
            if ( 'K' == data.mark1_c ) {
              pad_c = '+';
            } else if ( '*' == data.mark1_c || '$' == data.mark1_c ) {
              pad_c = '*';
            } else {
              pad_c = '-';
            }
            //create default underscoring.
            length_x_n =  data.length0;
            p_s_0 = z_p.pad_end_s("", length_x_n, pad_c);
          }
          length_y_n = 1;
          //print underscore
          z_mt_p.program_p.scroll_y_line_top = x_outline_n + max_slots_n + 2;
          // The arguments are text, screen line, screen column, width, and the font and brush
          // values.
          z_mt_p.program_p.paint_list_n.add_v(p_s_0, x_outline_n + max_slots_n + length_y_n, z_mt_p.program_p.form_column_offset + data.column, data.length0, z_p.font_s, z_p.Font_n, z_p.Brush_nx[z_mt_p.BACKCOLOR]);
          // column_max keeps the rightmost painted column, which the horizontal scroll range below
          // depends on.
          if ( z_mt_p.program_p.column_max < z_mt_p.program_p.form_column_offset + data.column + data.length0 ) {
            z_mt_p.program_p.column_max = z_mt_p.program_p.form_column_offset + data.column + data.length0;
          }
          p_s_0 = "";
          //create default underscoring.
          if ( 0 == idx_n ) {
            if ( z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
              p_s_0 = "==========" + " ";
            }
            p_s_0 += "#";
          } else {
            // The bottom row uses '=' for fields marked 'O' or OUTPUT programs, and '#' otherwise.
            if ( 'O' == data.mark2_c || z_p.e2s_b(z_mt_p.program_p.program_s, "OUTPUT") ) {
              pad_c = '=';
            } else {
              pad_c = '#';
            }
            length_x_n =  data.length0;
            p_s_0 = z_p.pad_end_s("", length_x_n, pad_c);
          }
          // The bottom row sits line_occurs + 1 lines below the top row, leaving exactly
          // line_occurs data lines between them.
          length_y_n = x_outline_n + max_slots_n + z_mt_p.program_p.line_occurs + 2;
          //print underscore.
          z_mt_p.program_p.paint_list_n.add_v(p_s_0, length_y_n, z_mt_p.program_p.form_column_offset + data.column, data.length0, z_p.font_s, z_p.Font_n, z_p.Brush_nx[z_mt_p.BACKCOLOR]);
          labeltitle_length_n = z_p.form_length(data.title_s);
          //create automated label placement
          label_column_n = z_mt_p.program_p.form_column_offset + data.column;
          if ( label_column_n < 1 ) {
            label_column_n = 1;
          }
          if ( label_column_n + labeltitle_length_n > z_mt_p.program_p.form_right_max + 1 ) {
            label_column_n = z_mt_p.program_p.form_right_max + 1 - labeltitle_length_n;
          }
          //look for space to place input label.
          for (slot_n = max_slots_n; slot_n >= 0 ; slot_n-- ) {
            if ( label_column_n >= x_e[slot_n] ) {
              break;
            }
          }
          if ( 0 > slot_n ) {
            slot_n = max_slots_n;
            label_column_n = z_mt_p.program_p.form_right_max + 1;
            for (slot_free_n = max_slots_n; slot_free_n >= 0 ; slot_free_n-- ) {
              if ( label_column_n > x_e[slot_free_n] ) {
                label_column_n = x_e[slot_free_n];
                slot_n = slot_free_n;
              }
            }
          }
          if ( z_mt_p.program_p.form_right_max + 1 >= label_column_n + labeltitle_length_n ) {
            //print label
            z_mt_p.program_p.paint_list_n.add_v(data.title_s, x_outline_n + slot_n, label_column_n, labeltitle_length_n, z_p.font_s, z_p.Font_n, z_p.Brush_nx[z_mt_p.BACKCOLOR]);
            //find next available space to place another title label.
            x_e[slot_n] = label_column_n + labeltitle_length_n + 1;
          }

          // scroll_x_line_top is lowered to the line above the highest label painted.
          if ( z_mt_p.program_p.scroll_x_line_top > x_outline_n + slot_n - 1 ) {
            z_mt_p.program_p.scroll_x_line_top = x_outline_n + slot_n - 1;
          }
        }

        // Horizontal scrolling starts at field 1 only for OUTPUT programs with CONTROL_IX[0]
        // clear.
        if ( 1 == z_mt_p.program_p.sw_x_scroll ) {
          if ( z_p.e2s_b(z_mt_p.program_p.program_s, "OUTPUT") ) {
            if ( 0 == z_mt_p.program_p.CONTROL_IX[0] ) {
              z_mt_p.program_p.scroll_cnt_start = 1;
            } else {
              z_mt_p.program_p.scroll_cnt_start = 0;
            }
          } else {
            z_mt_p.program_p.scroll_cnt_start = 0;
          }
          // scroll_cnt_max ends at the first painted field from which the rest fits in 80 columns.
          // For example, with column_max 150, a field at column 75 qualifies (75 ≤ 80).
          for (idx_n = 0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
            final ii_data_l data = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
            if ( 0 != data.length0 && 'N' != data.mark2_c ) {
              z_mt_p.program_p.scroll_cnt_max = idx_n;
              if ( 80 >= z_mt_p.program_p.column_max - (z_mt_p.program_p.form_column_offset + data.column) ) {
                break;
              }
            }
          }

        }
        if ( 0 == sw_paint_n ) {
          //on the first pass, work out how many column sets fit across the screen.
          if ( 10 > z_mt_p.program_p.line_occurs ) {
            column_left_n = 0;
            z_mt_p.program_p.column_occurs = 1;
          } else {
            // One set's width is the last field's right edge plus its filler, plus one more
            // column. For example, column 20, length 8 and filler 1 give 30, so 80 / 30 = 2 sets.
            z_mt_p.program_p.column_offset = data_last_l.column + data_last_l.length0 + data_last_l.filler;
            z_mt_p.program_p.column_offset++;
            z_mt_p.program_p.column_occurs = 80 / z_mt_p.program_p.column_offset;
            column_left_n = z_mt_p.program_p.column_occurs;
            if ( 0 == z_mt_p.program_p.column_occurs ) {
              z_mt_p.program_p.column_occurs = 1;
            }
          }
        }

        sw_paint_n = 1;
        // column_left_n counts the sets still to paint. With 2 sets it drops to 1 and repaints at
        // offset 30, then drops to 0 and stops. With a single set it starts at 0 and goes negative
        // at once.
        column_left_n--;
        if ( 0 < column_left_n ) {
          z_mt_p.program_p.form_column_offset += z_mt_p.program_p.column_offset;
          continue;
        }
        if ( z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          // For "NOT" programs the form height ends at the bottom underscore row, unless
          // CONTROL_IX[23] fixes the height.
          z_mt_p.program_p.begin_line = z_mt_p.program_p.line_start;
          if ( 0 == z_mt_p.program_p.CONTROL_IX[23] ) {
            z_mt_p.program_p.form_y_max = x_outline_n + max_slots_n + z_mt_p.program_p.line_occurs + 2;
            sw_resize_b = true;
          }
        }
        sw_start_n = 9;
      }
      int sw_next_n = 0;
      // Line layout: each field is written as title plus marker characters followed by its data,
      // flowing across 80 columns.
      while ( 2 == sw_start_n ) {
        final ii_data_l line_first_data = z_p.at_da(z_mt_p.program_p.da_data_a, 0);
        // sw_next_n 0 starts a fresh layout. It is 1 when another copy of the block is stacked
        // below the previous one, so these settings are kept.
        if ( 0 == sw_next_n ) {
          z_mt_p.program_p.line_occurs = 1;
          z_mt_p.program_p.column_offset = 0;
          z_mt_p.program_p.form_column_offset = 0;
          z_mt_p.program_p.column_occurs = 1;
          if ( z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
            z_mt_p.program_p.line_start = 4;
          } else {
            z_mt_p.program_p.line_start = x_control_n + 5;
          }
          z_mt_p.program_p.click_data_top = z_mt_p.program_p.line_start - 1;

          x_outline_n = z_mt_p.program_p.line_start;
          // The first field's title is dropped for INPUT programs and when CONTROL_IX[0] is set.
          if ( !z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
            if ( 0 != z_mt_p.program_p.CONTROL_IX[0] ) {
              line_first_data.title_s = "";
            }
          } else {
            line_first_data.title_s = "";
          }
        }

        pos_line_n = 0;
        prev_line_n = prev_column_n = 0;
        String p_s_0, p_s_1, p_s_2, p_s_3;
        //print horizontal separator line above data when data is not text only.
        if ( 1 == sw_paint_n && !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          length_x_n = 80;
          p_s_2 = z_p.pad_end_s("", length_x_n, '=');
          z_mt_p.program_p.paint_list_n.add_v(p_s_2, x_outline_n - 1, 1, 80, z_p.font_s, z_p.Font_n, z_p.Brush_nx[z_mt_p.BACKCOLOR]);
        }

        if ( z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
          // The first field's starting column and width depend on the program type and
          // CONTROL_IX[0].
          pos_column_n = 11;
          line_first_data.length0 = 1;
          line_first_data.length1 = 1;
        } else {
          if ( 0 != z_mt_p.program_p.CONTROL_IX[0] ) {
            pos_column_n = 0;
            line_first_data.length0 = 1;
            line_first_data.length1 = 1;
          } else {
            pos_column_n = 1;
            line_first_data.length0 = 0;
            line_first_data.length1 = 0;
          }
        }
        for (idx_n = 0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          if ( 0 == data.length0 ) {
            // Zero-length fields take the position of the field before them (except index 1) and
            // stay in the chain of previous positions.
            if ( 1 != idx_n ) {
              //give data without length the position of the data before it.
              data.line = prev_line_n;
              data.column = prev_column_n;
            }
            prev_line_n = data.line;
            prev_column_n = data.column;
            continue;
          }
          prev_line_n = data.line;
          prev_column_n = data.column;
          //ignore subscript fields.
          if ( 0 == data.length0 || 'N' == data.mark2_c ) {
            continue;
          }
          // In this layout, data wider than 80 is cut to 80 in the field itself.
          if ( 80 < data.length0 ) {
            data.length0 = 80;
            data.length1 = 80;
          }
          length_x_n = 0;
          p_s_0 = "";
          // The label is the title followed by the mark1 and mark2 characters. For example, title
          // "NAME" with mark1_c 'K' in an OUTPUT program gives "NAME+=". CONTROL_IX[32] drops the
          // marker characters.
          if ( 0 != idx_n ) {
            if ( 'K' == data.mark1_c ) {
              p_s_0 = "+";
            } else if ( '*' == data.mark1_c || '$' == data.mark1_c ) {
              p_s_0 = "*";
            } else {
              p_s_0 = "-";
            }
            if ( 'O' == data.mark2_c || z_p.e2s_b(z_mt_p.program_p.program_s, "OUTPUT") ) {
              p_s_1 = "=";
            } else {
              p_s_1 = "#";
            }
            p_s_2 = data.title_s;
            if ( 0 != z_mt_p.program_p.CONTROL_IX[32] ) {
              p_s_3 = "";
            } else {
              p_s_3 = p_s_0 + p_s_1;
            }
            p_s_0 = p_s_2 + p_s_3;
            length_x_n = z_p.form_length(p_s_0);
          }
          print_line_n = pos_line_n;
          print_column_n = pos_column_n;
          data_column_n = pos_column_n + length_x_n;
          //begin text on a new line if it will be clipped.
          if ( 80 < data_column_n ) {
            pos_line_n++;
            print_line_n = pos_line_n;
            print_column_n = 1;
            data_column_n = 1 + length_x_n;
          }
          // If the data (plus 2) still does not fit, label and data move to the next line when
          // together they are under 80. Otherwise the data alone starts at column 1.
          if ( 80 < data_column_n + data.length0 + 2 ) {
            if ( 80 > length_x_n + data.length0 + 2 ) {
              print_column_n = 1;
              data_column_n = 1 + length_x_n;
              print_line_n = pos_line_n + 1;
            } else {
              data_column_n = 0;
            }
            pos_line_n++;
            //switch to the column layout when the lines run off the desktop.
            if ( 25 < z_mt_p.program_p.line_start + pos_line_n + 2 && !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
              z_mt_p.program_p.CONTROL_IX[14] = 1;
              sw_start_n = 1;
              break;
            }
          }
          data.line =  pos_line_n;
          // data.column is one-based. The next field starts after the data, the filler and a
          // one-column gap; e.g. data column 10, length 5 and filler 1 give 17.
          data.column = data_column_n + 1;
          pos_column_n = data_column_n + (data.length0 + data.filler + 1);
          // Labels are queued only on the painting pass, and only when the label text is
          // non-empty.
          if ( 1 == sw_paint_n && !z_p.e2s_b(p_s_0, "") ) {
            z_mt_p.program_p.paint_list_n.add_v(p_s_0, x_outline_n + print_line_n, print_column_n, length_x_n + 1, z_p.font_s, z_p.Font_n, z_p.Brush_nx[z_mt_p.BACKCOLOR]);
          }
        }

        // The first pass only measures. After adjusting the height it repeats the loop with
        // painting on.
        if ( 0 == sw_paint_n ) {
          //validate height of form and span of y controls.
          if ( !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
            z_mt_p.program_p.y_largechange = 1;
            z_mt_p.program_p.y_maximum = 0;
            if ( 0 == z_mt_p.program_p.line_default ) {
              if ( 0 == z_mt_p.program_p.CONTROL_IX[23] ) {
                z_mt_p.program_p.form_y_max = z_mt_p.form_y_desktop;
              }
              sw_resize_b = true;
            }
          }
          sw_paint_n = 1;
          sw_next_n = 0;
          continue;
        }
        if ( 25 <= z_mt_p.program_p.line_start + pos_line_n ) {
          z_mt_p.program_p.line_max = z_mt_p.program_p.line_start + pos_line_n;
          if ( 0 == z_mt_p.program_p.CONTROL_IX[23] ) {
            size_n = z_mt_p.form_y_desktop;
          } else {
            size_n = 25;
          }
          //required vertical spacing requires having to scroll window on terminal window.
          if ( z_mt_p.program_p.line_max > size_n ) {
            z_mt_p.program_p.form_y_max = size_n;
            z_mt_p.program_p.scroll_y_line_top = z_mt_p.program_p.line_start;
            z_mt_p.program_p.sw_y_scroll = 1;

          } else {
            if ( 0 == z_mt_p.program_p.CONTROL_IX[23] ) {
              z_mt_p.program_p.form_y_max = z_mt_p.program_p.line_max + 1;
            }
            sw_resize_b = true;
          }
        } else {
          z_mt_p.program_p.scroll_y_line_top = z_mt_p.program_p.line_start;
        }

        // The block height is pos_line_n + 2. For example, line_start 7 with one extra line moves
        // x_outline_n to 10.
        x_outline_n += pos_line_n + 2;

        //print separator line at bottom of lines of data on screen.
        if ( !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          // Another copy of the block is stacked below while it still fits above form_y_max - 1
          // and line_default, if set, is not yet reached. Each copy adds one to line_occurs.
          if ( x_outline_n + pos_line_n < z_mt_p.program_p.form_y_max - 1 && (0 == z_mt_p.program_p.line_default || z_mt_p.program_p.line_occurs < z_mt_p.program_p.line_default) ) {
            z_mt_p.program_p.line_occurs++;
            length_x_n = 80;
            p_s_0 = z_p.pad_end_s("", length_x_n, '-');
            sw_next_n = 1;
            continue;
          }
          z_mt_p.program_p.line_offset = pos_line_n + 2;
          length_x_n = 80;
          p_s_0 = z_p.pad_end_s("", length_x_n, '=');
          z_mt_p.program_p.paint_list_n.add_v(p_s_0, x_outline_n - 1, 1, 80, z_p.font_s, z_p.Font_n, z_p.Brush_nx[z_mt_p.BACKCOLOR]);
          // The bottom separator closes the clickable data area.
          z_mt_p.program_p.click_data_bottom = x_outline_n - 1;
          //fit the form height to the bottom separator line.
          if ( z_mt_p.program_p.form_y_max != z_mt_p.program_p.click_data_bottom + 1 ) {
            // The form height is fitted to just below the bottom separator, unless CONTROL_IX[23]
            // fixes it.
            if ( 0 == z_mt_p.program_p.CONTROL_IX[23] ) {
              z_mt_p.program_p.form_y_max = z_mt_p.program_p.click_data_bottom + 1;
              sw_resize_b = true;
            }
          }

          z_mt_p.program_p.sw_y_scroll = 2;
        } else {
          if ( 0 == z_mt_p.program_p.CONTROL_IX[23] ) {
            // For "NOT" programs the form ends right after the last data line.
            z_mt_p.program_p.form_y_max = z_mt_p.program_p.line_start + pos_line_n;
            sw_resize_b = true;
          }
        }
        sw_start_n = 9;
      }
    }
    // The resize flag from the last pass is published for the caller.
    z_mt_p.program_p.sw_resize_b = sw_resize_b;
    return return_code_n;
  }
}

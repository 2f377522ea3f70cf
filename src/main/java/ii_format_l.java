public class ii_format_l {
  ii_z_l z_p;
  ii_z_mt_l z_mt_p;
  public ii_format_l(ii_z_l zp, ii_z_mt_l zmtp) {
    z_p = zp;
    z_mt_p = zmtp;
  }
  public int format() {
    int return_code_n = 0, pos_column_n = 0, pos_line_n = 0, size_n = 0, max_n = 0, length_x_n = 0, length_y_n = 0, labeltitle_length_n = 0, x_control_n = 0, x_outline_n = 0, idx_n = 0, max_slots_n = 0, slots_used_n = 0, slot_n = 0, slot_free_n = 0, label_column_n = 0, print_line_n = 0, print_column_n = 0, data_column_n = 0, sw_paint_n = 0;
    boolean sw_resize_b = false;
    int[] x_e = new int[6];
    final int i_1 = 1;
    final int i_0 = 0;
    final int i_2 = 2;
    final int i_3 = 3;
    final int i_4 = 4;
    final int i_5 = 5;
    final int i_6 = 6;
    final int i_9 = 9;
    final int i_11 = 11;
    final int i_12 = 12;
    final int i_14 = 14;
    final int i_22 = 22;
    final int i_23 = 23;
    final int i_25 = 25;
    final int i_32 = 32;
    final int i_80 = 80;
    final String s_0 = "", s_s = "*", s_e = "=", s_d = "-", s_h = "#", s_p = "+";
    final char c_k = 'K', c_s = '*', c_d = '$', c_n_= 'N', c_o = 'O';

    int sw_start_n = i_1;
    while ( i_9 != sw_start_n ) {
      return_code_n = i_0;
      sw_resize_b = false;
      sw_paint_n = i_0;
      //evaluate to establish position and length of each x window control.
      pos_column_n = i_1;
      int column_left_n = i_0;
      int prev_line_n = i_0;
      int prev_column_n = i_0;
      final ii_data_l data_l1 = z_p.at_da(z_mt_p.program_p.da_data_a, i_0);
      data_l1.filler = i_1;
      //count lines used by the controls above the data.
      x_control_n = z_mt_p.program_p.click_set_bottom;
      if ( -1 == x_control_n ) {
        x_control_n = i_0;
      } else {
        x_control_n =  z_mt_p.program_p.click_set_bottom - z_mt_p.program_p.click_set_top + i_1;
      }
      if ( z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
        data_l1.length0 = i_12;
        data_l1.length1 = i_12;
        data_l1.title_s = "MESSAGE    " + s_s;
      } else {
        data_l1.title_s = s_0;
        if ( i_0 != z_mt_p.program_p.CONTROL_IX[i_0] ) {
          data_l1.length0 = i_1;
          data_l1.length1 = i_1;
          data_l1.title_s = s_s;
        } else {
          data_l1.length0 = i_0;
          data_l1.length1 = i_0;
        }
      }
      for (idx_n = i_0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
        final ii_data_l data_l2 = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
        ii_zz_l zz_l1 = new ii_zz_l(); z_mt_p.edit_b(zz_l1, data_l2.title_s); data_l2.title_s = zz_l1.s;
      }
      for (idx_n = i_0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
        final ii_data_l data_l3 = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
        //ignore subscript fields.
        if ( c_n_ == data_l3.mark2_c ) {
          continue;
        }
        size_n = data_l3.length0;
        if ( i_80 < size_n ) {
          size_n = i_80;
        }
        max_n = size_n;
        labeltitle_length_n = z_p.form_length(data_l3.title_s);
        if ( labeltitle_length_n > max_n ) {
          max_n = labeltitle_length_n;
        }
        if ( i_80 < pos_column_n + max_n - i_1 ) {
          if ( i_0 == z_mt_p.program_p.CONTROL_IX[i_14] || z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
            //too wide for the screen: lay the fields out line by line instead.
            sw_start_n = i_2;
            break;
          }

          if ( z_mt_p.form_x_desktop >= pos_column_n + max_n - i_1 && i_0 == z_mt_p.program_p.CONTROL_IX[i_22] ) {
            z_mt_p.program_p.form_x_max = pos_column_n + max_n - i_1;
            sw_resize_b = true;
          } else {
            z_mt_p.program_p.sw_x_scroll = i_1;
            if ( i_0 == z_mt_p.program_p.CONTROL_IX[i_22] ) {
              z_mt_p.program_p.form_x_max = z_mt_p.form_x_desktop;
            }
            sw_resize_b = true;
          }
        }
        if ( z_mt_p.program_p.form_right_max + i_1 < pos_column_n + max_n ) {
          z_mt_p.program_p.form_right_max = pos_column_n + max_n;
        }
        if ( i_0 != data_l3.length0 ) {
          pos_column_n += size_n + data_l3.filler;
        }
      }

      if ( i_1 == sw_start_n ) {
        if ( !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          if ( i_0 == z_mt_p.program_p.CONTROL_IX[i_23] ) {
            z_mt_p.program_p.form_y_max = z_mt_p.form_y_desktop;
          }
          z_mt_p.program_p.sw_y_scroll = i_2;
          sw_resize_b = true;
          z_mt_p.program_p.y_largechange = i_1;
          z_mt_p.program_p.y_maximum = i_0;
        }
        int lines_free_n = z_mt_p.program_p.form_y_max - x_control_n - i_11;
        if ( i_0 != z_mt_p.program_p.line_default && lines_free_n >= z_mt_p.program_p.line_default ) {
          z_mt_p.program_p.line_occurs = z_mt_p.program_p.line_default;
          if ( i_0 == z_mt_p.program_p.CONTROL_IX[i_23] ) {
            z_mt_p.program_p.form_y_max = z_mt_p.program_p.line_occurs + x_control_n + i_11;
          }
        } else {
          z_mt_p.program_p.line_occurs = lines_free_n;
        }
        max_slots_n = i_5;
        if ( z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          z_mt_p.program_p.line_occurs = i_1;
        }
        //assign position of controls.
        pos_column_n = i_1;
        pos_line_n = i_0;
        for (idx_n = i_0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data_l4 = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          //ignore subscript fields.
          if ( c_n_ == data_l4.mark2_c ) {
            continue;
          }
          size_n = data_l4.length0;
          if ( i_80 < size_n ) {
            size_n = i_80;
          }
          if ( z_mt_p.program_p.form_right_max + i_1 < pos_column_n + size_n ) {
            pos_column_n = i_1;
            pos_line_n += max_slots_n + i_3 + z_mt_p.program_p.line_occurs;
          }
          data_l4.line = pos_line_n;
          data_l4.column = pos_column_n;
          if ( i_0 != data_l4.length0 ) {
            pos_column_n += size_n + data_l4.filler;
          }
        }

        slots_used_n = i_0;
        x_outline_n = i_4 + x_control_n;
        x_e[i_3] = i_1;
        x_e[i_4] = i_1;
        x_e[i_5] = i_1;
        x_e[i_0] = i_1;
        x_e[i_1] = i_1;
        x_e[i_2] = i_1;
        //assign space for labels on controls.
        z_p.at_da(z_mt_p.program_p.da_data_a, i_0);
        for (idx_n = i_0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data_l6 = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          //ignore subscript fields.
          if ( i_0 == data_l6.length0 || c_n_ == data_l6.mark2_c ) {
            continue;
          }
          size_n = z_p.form_length(data_l6.title_s);
          label_column_n = z_mt_p.program_p.form_column_offset + data_l6.column;
          if ( label_column_n < 1 ) {
            label_column_n = 1;
          }
          if ( label_column_n + size_n > z_mt_p.program_p.form_right_max + i_1 ) {
            label_column_n = z_mt_p.program_p.form_right_max + i_1 - size_n;
          }
          //look for space to place input label.
          for (slot_n = max_slots_n; slot_n >= 0 ; slot_n-- ) {
            if ( label_column_n >= x_e[slot_n] ) {
              break;
            }
          }
          if ( i_0 > slot_n ) {
            slot_n = max_slots_n;
            label_column_n = z_mt_p.program_p.form_right_max + i_1;
            for (slot_free_n = max_slots_n; slot_free_n >= 0 ; slot_free_n-- ) {
              if ( label_column_n > x_e[slot_free_n] ) {
                label_column_n = x_e[slot_free_n];
                slot_n = slot_free_n;
              }
            }
          }
          if ( z_mt_p.program_p.form_right_max + i_1 >= label_column_n + size_n ) {
            x_e[slot_n] = label_column_n + size_n + i_1;
            if ( max_slots_n - slot_n > slots_used_n ) {
              slots_used_n = max_slots_n - slot_n;
            }
          }
        }
        //increment number of slots used for labels.
        if ( (i_0 == slots_used_n && x_e[i_5] > pos_column_n)
            || (i_1 == slots_used_n && x_e[i_5] > pos_column_n && x_e[i_4] > pos_column_n)
            || (i_2 == slots_used_n && x_e[i_5] > pos_column_n && x_e[i_4] > pos_column_n && x_e[i_3] > pos_column_n)
            || (i_3 == slots_used_n && x_e[i_5] > pos_column_n && x_e[i_4] > pos_column_n && x_e[i_3] > pos_column_n && x_e[i_2] > pos_column_n)
            || (i_4 == slots_used_n && x_e[i_5] > pos_column_n && x_e[i_4] > pos_column_n && x_e[i_3] > pos_column_n && x_e[i_2] > pos_column_n && x_e[i_1] > pos_column_n) ) {
          slots_used_n++;
        }

        //adjust if fewer label slots are used than lines are reserved.
        if ( max_slots_n > slots_used_n && !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          if ( i_0 == z_mt_p.program_p.line_default ) {
            //increase lines used to print data when auto expanding downward is on.
            z_mt_p.program_p.line_occurs += max_slots_n - slots_used_n;
          } else {
            //shrink the window by the unused label lines.
            z_mt_p.program_p.form_y_max -= max_slots_n - slots_used_n;
          }
          max_slots_n = slots_used_n;
        }

        z_mt_p.program_p.line_start = i_6 + x_control_n + max_slots_n;
        //assign position of controls.
        pos_column_n = i_1;
        pos_line_n = i_0;
        for (idx_n = i_0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data_l7 = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          //ignore subscript fields.
          if ( c_n_ == data_l7.mark2_c ) {
            continue;
          }
          size_n = data_l7.length0;
          if ( i_80 < size_n ) {
            size_n = i_80;
          }
          if ( z_mt_p.program_p.form_right_max + i_1 < pos_column_n + size_n ) {
            pos_column_n = i_1;
            pos_line_n += max_slots_n + i_3 + z_mt_p.program_p.line_occurs;
          }
          data_l7.line = pos_line_n;
          data_l7.column = pos_column_n;
          if ( i_0 != data_l7.length0 ) {
            pos_column_n += size_n + data_l7.filler;
          }
        }

        z_mt_p.program_p.form_column_offset = i_0;
        //position lines below all other y controls.
        x_outline_n = i_4 + x_control_n;

        //assign space for labels on controls.
        x_e[i_3] = i_1;
        x_e[i_4] = i_1;
        x_e[i_5] = i_1;
        x_e[i_0] = i_1;
        x_e[i_1] = i_1;
        x_e[i_2] = i_1;
      }
      while ( i_1 == sw_start_n ) {
        ii_data_l data_last_l = z_p.at_da(z_mt_p.program_p.da_data_a, i_0);
        for (idx_n = i_0; i_1 == sw_start_n && z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data_l8 = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          if ( i_0 == idx_n ) {
            z_mt_p.program_p.click_data_top = x_outline_n + max_slots_n + i_1;
            z_mt_p.program_p.click_data_bottom = x_outline_n + max_slots_n + i_2 + z_mt_p.program_p.line_occurs;
          }
          //ignore subscript fields.
          if ( i_0 == data_l8.length0 || c_n_ == data_l8.mark2_c ) {
            continue;
          }
          data_last_l = data_l8;
          //setup underscoring and labeling
          String p_s_0 = s_0, p_s_1;
          char pad_c;
          if ( i_0 == idx_n ) {
            if ( z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
              p_s_0 = "**********" + " ";
            }
            p_s_0 += s_s;
          } else {
            if ( c_k == data_l8.mark1_c ) {
              pad_c = '+';
            } else if ( c_s == data_l8.mark1_c || c_d == data_l8.mark1_c ) {
              pad_c = '*';
            } else {
              pad_c = '-';
            }
            //create default underscoring.
            length_x_n =  data_l8.length0;
            p_s_0 = z_p.pad_end_s(s_0, length_x_n, pad_c);
          }
          length_y_n = i_1;
          //print underscore
          z_mt_p.program_p.scroll_y_line_top = x_outline_n + max_slots_n + i_2;
          p_s_1 = p_s_0;
          z_mt_p.program_p.paint_list_n.add_v(p_s_1, x_outline_n + max_slots_n + length_y_n, z_mt_p.program_p.form_column_offset + data_l8.column, data_l8.length0, z_p.font_s, z_p.Font_n, z_p.Brush_nx[i_2]);
          if ( z_mt_p.program_p.column_max < z_mt_p.program_p.form_column_offset + data_l8.column + data_l8.length0 ) {
            z_mt_p.program_p.column_max = z_mt_p.program_p.form_column_offset + data_l8.column + data_l8.length0;
          }
          p_s_0 = s_0;
          //create default underscoring.
          if ( i_0 == idx_n ) {
            if ( z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
              p_s_0 = "==========" + " ";
            }
            p_s_0 += s_h;
          } else {
            if ( c_o == data_l8.mark2_c || z_p.e2s_b(z_mt_p.program_p.program_s, "OUTPUT") ) {
              pad_c = '=';
            } else {
              pad_c = '#';
            }
            length_x_n =  data_l8.length0;
            p_s_0 = z_p.pad_end_s(s_0, length_x_n, pad_c);
          }
          length_y_n = x_outline_n + max_slots_n + z_mt_p.program_p.line_occurs + i_2;
          //print underscore.
          p_s_1 = p_s_0;
          z_mt_p.program_p.paint_list_n.add_v(p_s_1, length_y_n, z_mt_p.program_p.form_column_offset + data_l8.column, data_l8.length0, z_p.font_s, z_p.Font_n, z_p.Brush_nx[i_2]);
          labeltitle_length_n = z_p.form_length(data_l8.title_s);
          //create automated label placement
          label_column_n = z_mt_p.program_p.form_column_offset + data_l8.column;
          if ( label_column_n < 1 ) {
            label_column_n = 1;
          }
          if ( label_column_n + labeltitle_length_n > z_mt_p.program_p.form_right_max + i_1 ) {
            label_column_n = z_mt_p.program_p.form_right_max + i_1 - labeltitle_length_n;
          }
          //look for space to place input label.
          for (slot_n = max_slots_n; slot_n >= 0 ; slot_n-- ) {
            if ( label_column_n >= x_e[slot_n] ) {
              break;
            }
          }
          if ( i_0 > slot_n ) {
            slot_n = max_slots_n;
            label_column_n = z_mt_p.program_p.form_right_max + i_1;
            for (slot_free_n = max_slots_n; slot_free_n >= 0 ; slot_free_n-- ) {
              if ( label_column_n > x_e[slot_free_n] ) {
                label_column_n = x_e[slot_free_n];
                slot_n = slot_free_n;
              }
            }
          }
          if ( z_mt_p.program_p.form_right_max + i_1 >= label_column_n + labeltitle_length_n ) {
            //print label
            z_mt_p.program_p.paint_list_n.add_v(data_l8.title_s, x_outline_n + slot_n, label_column_n, labeltitle_length_n, z_p.font_s, z_p.Font_n, z_p.Brush_nx[i_2]);
            //find next available space to place another title label.
            x_e[slot_n] = label_column_n + labeltitle_length_n + i_1;
          }

          if ( z_mt_p.program_p.scroll_x_line_top > x_outline_n + slot_n - i_1 ) {
            z_mt_p.program_p.scroll_x_line_top = x_outline_n + slot_n - i_1;
          }
        }

        if ( 1 == z_mt_p.program_p.sw_x_scroll ) {
          if ( z_p.e2s_b(z_mt_p.program_p.program_s, "OUTPUT") ) {
            if ( i_0 == z_mt_p.program_p.CONTROL_IX[i_0] ) {
              z_mt_p.program_p.scroll_cnt_start = i_1;
            } else {
              z_mt_p.program_p.scroll_cnt_start = i_0;
            }
          } else {
            z_mt_p.program_p.scroll_cnt_start = i_0;
          }
          for (idx_n = i_0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
            final ii_data_l data_l10 = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
            if ( i_0 != data_l10.length0 && c_n_ != data_l10.mark2_c ) {
              z_mt_p.program_p.scroll_cnt_max = idx_n;
              if ( i_80 >= z_mt_p.program_p.column_max - (z_mt_p.program_p.form_column_offset + data_l10.column) ) {
                break;
              }
            }
          }

        }
        if ( i_0 == sw_paint_n ) {
          //on the first pass, work out how many column sets fit across the screen.
          if ( 10 > z_mt_p.program_p.line_occurs ) {
            column_left_n = i_0;
            z_mt_p.program_p.column_occurs = i_1;
          } else {
            z_mt_p.program_p.column_offset = data_last_l.column + data_last_l.length0 + data_last_l.filler;
            z_mt_p.program_p.column_offset++;
            z_mt_p.program_p.column_occurs = i_80 / z_mt_p.program_p.column_offset;
            column_left_n = z_mt_p.program_p.column_occurs;
            if ( i_0 == z_mt_p.program_p.column_occurs ) {
              z_mt_p.program_p.column_occurs = i_1;
            }
          }
        }

        sw_paint_n = i_1;
        column_left_n--;
        if ( i_0 < column_left_n ) {
          z_mt_p.program_p.form_column_offset += z_mt_p.program_p.column_offset;
          continue;
        }
        if ( z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          z_mt_p.program_p.begin_line = z_mt_p.program_p.line_start;
          if ( 0 == z_mt_p.program_p.CONTROL_IX[i_23] ) {
            z_mt_p.program_p.form_y_max = x_outline_n + max_slots_n + z_mt_p.program_p.line_occurs + i_2;
            sw_resize_b = true;
          }
        }
        sw_start_n = i_9;
      }
      int sw_next_n = i_0;
      while ( i_2 == sw_start_n ) {
        final ii_data_l data_l11 = z_p.at_da(z_mt_p.program_p.da_data_a, i_0);
        if ( i_0 == sw_next_n ) {
          z_mt_p.program_p.line_occurs = i_1;
          z_mt_p.program_p.column_offset = i_0;
          z_mt_p.program_p.form_column_offset = i_0;
          z_mt_p.program_p.column_occurs = i_1;
          if ( z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
            z_mt_p.program_p.line_start = i_4;
          } else {
            z_mt_p.program_p.line_start = x_control_n + i_5;
          }
          z_mt_p.program_p.click_data_top = z_mt_p.program_p.line_start - i_1;

          x_outline_n = z_mt_p.program_p.line_start;
          if ( !z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
            if ( 0 != z_mt_p.program_p.CONTROL_IX[i_0] ) {
              data_l11.title_s = s_0;
            }
          } else {
            data_l11.title_s = s_0;
          }
        }

        pos_line_n = i_0;
        prev_line_n = prev_column_n = i_0;
        String p_s_0, p_s_1, p_s_2, p_s_3;
        //print horizontal separator line above data when data is not text only.
        if ( i_1 == sw_paint_n && !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          length_x_n = i_80;
          p_s_2 = z_p.pad_end_s(s_0, length_x_n, '=');
          z_mt_p.program_p.paint_list_n.add_v(p_s_2, x_outline_n - i_1, i_1, i_80, z_p.font_s, z_p.Font_n, z_p.Brush_nx[i_2]);
        }

        if ( z_p.e2s_b(z_mt_p.program_p.program_s, "INPUT") ) {
          pos_column_n = i_11;
          data_l11.length0 = i_1;
          data_l11.length1 = i_1;
        } else {
          if ( i_0 != z_mt_p.program_p.CONTROL_IX[i_0] ) {
            pos_column_n = i_0;
            data_l11.length0 = i_1;
            data_l11.length1 = i_1;
          } else {
            pos_column_n = i_1;
            data_l11.length0 = i_0;
            data_l11.length1 = i_0;
          }
        }
        z_p.at_da(z_mt_p.program_p.da_data_a, i_0);
        for (idx_n = i_0; z_p.count_da_i(z_mt_p.program_p.da_data_a) > idx_n; idx_n++ ) {
          final ii_data_l data_l12 = z_p.at_da(z_mt_p.program_p.da_data_a, idx_n);
          if ( i_0 == data_l12.length0 ) {
            if ( i_1 != idx_n ) {
              //give data without length the position of the data before it.
              data_l12.line = prev_line_n;
              data_l12.column = prev_column_n;
            }
            prev_line_n = data_l12.line;
            prev_column_n = data_l12.column;
            continue;
          }
          prev_line_n = data_l12.line;
          prev_column_n = data_l12.column;
          //ignore subscript fields.
          if ( i_0 == data_l12.length0 || c_n_ == data_l12.mark2_c ) {
            continue;
          }
          if ( i_80 < data_l12.length0 ) {
            data_l12.length0 = i_80;
            data_l12.length1 = i_80;
          }
          length_x_n = i_0;
          p_s_0 = s_0;
          if ( i_0 != idx_n ) {
            if ( c_k == data_l12.mark1_c ) {
              p_s_0 = s_p;
            } else if ( c_s == data_l12.mark1_c || c_d == data_l12.mark1_c ) {
              p_s_0 = s_s;
            } else {
              p_s_0 = s_d;
            }
            if ( c_o == data_l12.mark2_c || z_p.e2s_b(z_mt_p.program_p.program_s, "OUTPUT") ) {
              p_s_1 = s_e;
            } else {
              p_s_1 = s_h;
            }
            p_s_2 = data_l12.title_s;
            if ( 0 != z_mt_p.program_p.CONTROL_IX[i_32] ) {
              p_s_3 = s_0;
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
          if ( i_80 < data_column_n ) {
            pos_line_n++;
            print_line_n = pos_line_n;
            print_column_n = i_1;
            data_column_n = i_1 + length_x_n;
          }
          if ( i_80 < data_column_n + data_l12.length0 + i_2 ) {
            if ( i_80 > length_x_n + data_l12.length0 + i_2 ) {
              print_column_n = i_1;
              data_column_n = i_1 + length_x_n;
              print_line_n = pos_line_n + i_1;
            } else {
              data_column_n = i_0;
            }
            pos_line_n++;
            //switch to the column layout when the lines run off the desktop.
            if ( i_25 < z_mt_p.program_p.line_start + pos_line_n + i_2 && !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
              z_mt_p.program_p.CONTROL_IX[i_14] = i_1;
              sw_start_n = i_1;
              break;
            }
          }
          data_l12.line =  pos_line_n;
          data_l12.column = data_column_n + i_1;
          pos_column_n = data_column_n + (data_l12.length0 + data_l12.filler + i_1);
          if ( i_1 == sw_paint_n && !z_p.e2s_b(p_s_0, s_0) ) {
            z_mt_p.program_p.paint_list_n.add_v(p_s_0, x_outline_n + print_line_n, print_column_n, length_x_n + i_1, z_p.font_s, z_p.Font_n, z_p.Brush_nx[i_2]);
          }
        }

        if ( i_0 == sw_paint_n ) {
          //validate height of form and span of y controls.
          if ( !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
            z_mt_p.program_p.y_largechange = i_1;
            z_mt_p.program_p.y_maximum = i_0;
            if ( i_0 == z_mt_p.program_p.line_default ) {
              if ( i_0 == z_mt_p.program_p.CONTROL_IX[i_23] ) {
                z_mt_p.program_p.form_y_max = z_mt_p.form_y_desktop;
              }
              sw_resize_b = true;
            }
          }
          sw_paint_n = i_1;
          sw_next_n = i_0;
          continue;
        }
        if ( i_25 <= z_mt_p.program_p.line_start + pos_line_n ) {
          z_mt_p.program_p.line_max = z_mt_p.program_p.line_start + pos_line_n;
          if ( 0 == z_mt_p.program_p.CONTROL_IX[i_23] ) {
            size_n = z_mt_p.form_y_desktop;
          } else {
            size_n = i_25;
          }
          //required vertical spacing requires having to scroll window on terminal window.
          if ( z_mt_p.program_p.line_max > size_n ) {
            z_mt_p.program_p.form_y_max = size_n;
            z_mt_p.program_p.scroll_y_line_top = z_mt_p.program_p.line_start;
            z_mt_p.program_p.sw_y_scroll = i_1;

          } else {
            if ( 0 == z_mt_p.program_p.CONTROL_IX[i_23] ) {
              z_mt_p.program_p.form_y_max = z_mt_p.program_p.line_max + i_1;
            }
            sw_resize_b = true;
          }
        } else {
          z_mt_p.program_p.scroll_y_line_top = z_mt_p.program_p.line_start;
        }

        x_outline_n += pos_line_n + i_2;

        //print separator line at bottom of lines of data on screen.
        if ( !z_p.e2s_b(z_mt_p.program_p.program_s, "NOT") ) {
          if ( x_outline_n + pos_line_n < z_mt_p.program_p.form_y_max - i_1 && (0 == z_mt_p.program_p.line_default || z_mt_p.program_p.line_occurs < z_mt_p.program_p.line_default) ) {
            z_mt_p.program_p.line_occurs++;
            length_x_n = i_80;
            p_s_0 = z_p.pad_end_s(s_0, length_x_n, '-');
            sw_next_n = i_1;
            continue;
          }
          z_mt_p.program_p.line_offset = pos_line_n + i_2;
          length_x_n = i_80;
          p_s_0 = z_p.pad_end_s(s_0, length_x_n, '=');
          z_mt_p.program_p.paint_list_n.add_v(p_s_0, x_outline_n - i_1, i_1, i_80, z_p.font_s, z_p.Font_n, z_p.Brush_nx[i_2]);
          z_mt_p.program_p.click_data_bottom = x_outline_n - i_1;
          //fit the form height to the bottom separator line.
          if ( z_mt_p.program_p.form_y_max != z_mt_p.program_p.click_data_bottom + i_1 ) {
            if ( i_0 == z_mt_p.program_p.CONTROL_IX[i_23] ) {
              z_mt_p.program_p.form_y_max = z_mt_p.program_p.click_data_bottom + i_1;
              sw_resize_b = true;
            }
          }

          z_mt_p.program_p.sw_y_scroll = i_2;
        } else {
          if ( i_0 == z_mt_p.program_p.CONTROL_IX[i_23] ) {
            z_mt_p.program_p.form_y_max = z_mt_p.program_p.line_start + pos_line_n;
            sw_resize_b = true;
          }
        }
        sw_start_n = i_9;
      }
    }
    z_mt_p.program_p.sw_resize_b = sw_resize_b;
    return return_code_n;
  }
}

/*
 * Derives fixed-length printable strings from configuration strings kept on the shared ii_z_l
 * object, and either returns them or compares a given string against them, answering "OK" or "NG".
 * pwd64_s is keyed by setup and server name. pwd32check_b passes the 64-character result of
 * pwd64_s to pwd32_s as its key, with system, language and instance as the second key. pwddb_s
 * shifts each character of a text within a fixed alphabet, in the "IN" or "OUT" direction, using
 * key strings picked by a vector name. pwd_s and pwd15_s mix three strings through integer arrays
 * into 16 and 15 printable characters.
 */
import java.util.Objects;

public class ii_password_l {
	ii_z_l	password_z_p;
	ii_obfuscate_l	obfuscate_n;
	
	public ii_password_l( ii_z_l	password_z_pX )
	{
		password_z_p = password_z_pX;
		obfuscate_n = new ii_obfuscate_l();
	}
	/**
	 * Check only: an empty argument is refused here, because the three-argument form treats an
	 * empty string as a request to generate, and would return the 64 characters themselves.
	 */
	public String pwd64_s( String pwd_sX )
	{
		if( password_z_p.e2s_b( pwd_sX, "" ) ) return "NG";
		return pwd64_s( pwd_sX, password_z_p.setup_s, password_z_p.server_name_s );
	}
	/**
	 * Seeds two running values from the two seed strings. For 64 steps it indexes each seed string
	 * with the other value, updates both values and multiplies derived terms to get one character
	 * per step. With an empty pwd_sX the 64 characters are returned; otherwise the first
	 * mismatching position returns "NG" and a full match returns "OK".
	 */
	public String pwd64_s( String pwd_sX, String setup_nameX, String server_nameX )
	{
		int 	i, rnd1, rnd2;
		char	ch, chM;
		int 	chHex, bdd1, bdd2, shift, off, sft;
		int		wrk9, wrkA, wrkB;
		String	pwd_s;
		String 	Xsales, Ficom;
		
		// Fixed text is added around each argument, so both seed strings are non-empty even for
		// empty names, and the loop's modulo by their lengths cannot divide by zero.
		Xsales = setup_nameX + "veLTa" + setup_nameX + "rasdolinG";
		Ficom = server_nameX + "pirKa" + server_nameX + "morvANd";
		rnd1 = 8;
		rnd2 = 31;
		bdd1 = 0;
		bdd2 = 0;
		shift = 8;
		sft = 31;
		wrk9 = 0;
		wrkA = 0;
		wrkB = 0;
		off = 0;
		pwd_s = "";
		for( i=0; password_z_p.length( Xsales ) > i; i++ )
		{
			// Products grow fast and wrap around in int arithmetic, so the seeds may come out
			// negative; the loop corrects the sign before use.
			rnd1 += password_z_p.at_s_i( Xsales, i ) * ( i + shift + rnd1 );
		}
		for( i=0; password_z_p.length( Ficom ) > i; i++ )
		{
			rnd2 += password_z_p.at_s_i( Ficom, i ) * ( i + (shift * 3) + rnd2 );
		}
		for( i = 0; 64 > i; i++ )
		{
			// off is 0, so a negative value is negated; without this, % would give a negative
			// remainder and an invalid index.
			if( 0 > rnd1 ) rnd1 = off - rnd1;
			if( 0 > rnd2 ) rnd2 = off - rnd2;
			bdd1 = rnd2 % password_z_p.length( Xsales );
			bdd2 = rnd1 % password_z_p.length( Ficom );
			// sft * 0 drops out, so bdd1 is weighted by shift + 16 = 24 here, while the next line
			// weights bdd2 by sft = 31.
			rnd2 = password_z_p.at_s_i( Xsales, bdd1 ) * ( i + rnd2 + 11 ) + ( i * shift + bdd1 * (sft * 0 + shift + 16) );
			rnd1 = password_z_p.at_s_i( Ficom, bdd2 ) * ( i + rnd1 + 6 ) + ( i * shift + bdd2 * (sft * 1) );
			wrk9 = 4 * rnd1 + 11 * i;
			wrkA = 3 * rnd2 + 6 * i;
			// The mask 0x7f << 5 is 0xFE0, which keeps bits 5 to 11 of the product; shifting right
			// by 5 leaves a code from 0 to 127. For a product of 0x1234 the mask gives 0x220 and
			// the shift gives 17, which is below '!' and so is remapped next.
			chHex = ( wrk9 * wrkA ) & (0x7f << 5);
			ch = (char)(chHex >> 5);
			// Codes below '!' (33) are control characters or space; they are passed through to_c_i
			// and moved up by '0'.
			if( '!' > ch )
			{
				ch = (char)(password_z_p.to_c_i( ch ) + '0');
			}
			// DEL (127) is not printable and becomes a space.
			if( '\177' == ch )
			{
				ch = ' ';
			}
			if( password_z_p.e2s_b( pwd_sX, "" ) )
			{
				pwd_s += password_z_p.to_c_s( ch );
			} else {
				chM = (char) password_z_p.at_s_i( pwd_sX, i );
				if( ch != chM )
				{
					return "NG";
				}
			}
		}
		// In check mode pwd_s is never appended to, so reaching here with it empty means all 64
		// characters matched.
		if( !password_z_p.e2s_b( pwd_sX, "" ) && password_z_p.e2s_b( pwd_s, "" ) )
		{
			pwd_s = "OK";
		}
		return pwd_s;
	}
	/**
	 * Generates the 32 characters keyed by the given string and by system, language and instance.
	 * Passing the pwd64_s result for the current setup and server name yields exactly the string
	 * that pwd32check_b accepts.
	 */
	public String pwd32set_s( String pwd_sX )
	{
		return pwd32_s( "", pwd_sX, password_z_p.system_s + password_z_p.lang_system_s + password_z_p.instance_s );
	}
	/**
	 * True only when the given string matches, character by character, the 32 characters pwd32_s
	 * generates from the setup/server 64-character string and the system, language and instance
	 * values.
	 */
	public boolean pwd32check_b( String pwd_sX )
	{
		if( password_z_p.e2s_b(
			pwd32_s(
				pwd_sX,
				pwd64_s( "", password_z_p.setup_s, password_z_p.server_name_s ),
				password_z_p.system_s + password_z_p.lang_system_s + password_z_p.instance_s
			),
			"OK"
		) )
		{
			return true;
		}
		return false;
	}
	/**
	 * Same scheme as pwd64_s with different constants and 32 steps, keyed directly by pwd1_sX and
	 * pwd2_sX without added text. An empty key string therefore makes the modulo by its length
	 * throw ArithmeticException.
	 */
	String pwd32_s( String pwd_sX, String pwd1_sX, String pwd2_sX )
	{
		String	pwd19_s      		= pwd1_sX;
		String	pwd20_s      		= pwd2_sX;
		int 	i, rnd1, rnd2;
		char	ch, chM;
		int 	chHex, bdd1, bdd2, shift, off, sft;
		int		wrk9, wrkA, wrkB;
		String	pwd_s;
		
		rnd1 = ( 11 );
		rnd2 = ( 6 );
		bdd1 = 0;
		bdd2 = 0;
		shift = 4;
		sft = 3;
		wrk9 = 0;
		wrkA = 0;
		wrkB = 0;
		off = 0;
		pwd_s = "";
		for( i=0; password_z_p.length( pwd19_s ) > i; i++ )
		{
			rnd1 += password_z_p.at_s_i( pwd19_s, i ) * ( i + shift );
		}
		for( i=0; password_z_p.length( pwd20_s ) > i; i++ )
		{
			rnd2 += password_z_p.at_s_i( pwd20_s, i ) * ( i + sft );
		}
		for( i = 0; 32 > i; i++ )
		{
			if( 0 > rnd1 ) rnd1 = off - rnd1;
			if( 0 > rnd2 ) rnd2 = off - rnd2;
			bdd1 = rnd2 % password_z_p.length( pwd19_s );
			bdd2 = rnd1 % password_z_p.length( pwd20_s );
			rnd2 = password_z_p.at_s_i( pwd19_s, bdd1 ) * ( i + rnd2 * 23 ) + bdd1;
			rnd1 = password_z_p.at_s_i( pwd20_s, bdd2 ) * ( i + rnd1 * 29 ) + bdd2;
			wrk9 = 57 * rnd1 + 24 * i;
			wrkA = 59 * rnd2 + 31 * i;
			chHex = ( wrk9 * wrkA ) & (0x7f << 5);
			ch = (char)(chHex >> 5);
			if( '!' > ch )
			{
				ch = (char)(password_z_p.to_c_i( ch ) + '0');
			}
			if( '\177' == ch )
			{
				ch = ' ';
			}
			if( password_z_p.e2s_b( pwd_sX, "" ) )
			{
				pwd_s += password_z_p.to_c_s( ch );
			} else {
				chM = password_z_p.at_s_c( pwd_sX, i );
				if( ch != chM )
				{
					return "NG";
				}
			}
		}
		if( !password_z_p.e2s_b( pwd_sX, "" ) && password_z_p.e2s_b( pwd_s, "" ) )
		{
			pwd_s = "OK";
		}
		return pwd_s;
	}
	/**
	 * Reversible character substitution. The local pwd11_s is a fixed 95-character alphabet. The
	 * three key parameters move one name along: pwd11_sX feeds pwd12_s, pwd12_sX feeds pwd13_s and
	 * pwd13_sX feeds vector_s. vector_sX picks the direction. A key stream that depends only on
	 * the keys and the position j shifts each alphabet index forward for "IN" and back for "OUT",
	 * so one undoes the other. Any other direction outputs the key-stream characters alone.
	 */
	String pwddb_s( String pwd_sX, String pwd11_sX, String pwd12_sX, String pwd13_sX, String vector_sX )
	{ 
		int 	ime;

		String	pwd_s				= "";

		int 	i;
		int 	rnd1 				= 4;
		int 	rnd2 				= 3;
		int 	rnd3 				= 2;
		int 	wrka;
		int 	j;

		int 	ichi;
		int 	ilen;
		int 	valueInt;
		int 	valueRem;
		
		String 	pwd11_s						= " !\"#$%&'()=~|{`}*+_?><,./;:]@[-^\\" 
											+  "abcdefghijklmnopqrstuvwxyz"
											+  "1234567890"
											+  "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String	pwd12_s      		= pwd11_sX;
		String	pwd13_s      		= pwd12_sX;
		String	vector_s      		= pwd13_sX;
		int 	valueLen      		= password_z_p.length( pwd11_s );

		int 	string_pix_off      = 0;
		int 	string_pix_joban    = 15;

		// IN pads and rotates the text before shifting each character; OUT shifts back and undoes the rotation
		{
			int					wi;

			// The padding target is string_pix_joban (15). The rotation is the sum of character
			// codes modulo the length: for a 15-character text with sum 1000 it is 1000 % 15 = 10,
			// so the first 10 characters move to the end.
			if( password_z_p.e2s_b( vector_sX, "IN" ) )
			{
				pwd_sX = password_z_p.pad_end_s( pwd_sX, string_pix_joban );
				wrka = 0;
				for( wi = 0; password_z_p.length( pwd_sX ) > wi; wi++ )
				{
					wrka += password_z_p.at_s_i( pwd_sX, wi );
				}
				if( 0 > wrka )
				{
					wrka= string_pix_off - wrka;
				}
				ime = wrka % password_z_p.length( pwd_sX );
				if( 0 != ime )
				{
					pwd_sX = password_z_p.substring2_s( pwd_sX, ime )
						+ password_z_p.substring3_s( pwd_sX, string_pix_off, ime );
				}
			}

			// Seeds the three running values from the three key strings; the keys must be
			// non-empty, because their lengths become divisors in the loop below.
			for( i = 0; password_z_p.length( pwd12_s ) > i; i++ )
			{
				rnd1 = rnd1 + password_z_p.at_s_i( pwd12_s, i ) * ( i + 11 + rnd1 ) + 4;
			}

			for( i = 0; password_z_p.length( pwd13_s ) > i; i++ )
			{
				rnd2 = rnd2 + password_z_p.at_s_i( pwd13_s, i ) * ( 2 * i + 6 + rnd2 ) + 3;
			}

			for( i = 0; password_z_p.length( vector_s ) > i; i++ )
			{
				rnd3 = rnd3 + password_z_p.at_s_i( vector_s, i ) * ( 3 * i + rnd3 );
			}

		}
		for( j = 0; password_z_p.length( pwd_sX ) > j; j++ )
		{

			if( 0 > rnd1 )
			{
				rnd1 = string_pix_off - rnd1;
			}
			if( 0 > rnd2 )
			{
				rnd2 = string_pix_off - rnd2;
			}
			if( 0 > rnd3 )
			{
				rnd3 = string_pix_off - rnd3;
			}

			wrka = password_z_p.length( pwd12_s );
			ichi = rnd2 % wrka;

			wrka = password_z_p.length( pwd13_s );
			ime  = rnd3 % wrka;

			wrka = password_z_p.length( vector_s );
			ilen = rnd1 % wrka;

			rnd1 = password_z_p.at_s_i( pwd13_s, ime ) * ( j + rnd1 + 23 ) + j * 11 + ime * 6; 
			rnd2 = password_z_p.at_s_i( vector_s, ilen ) * ( j + rnd2 + 29 ) + ( j * 4 + ichi * 3 ); 
			rnd3 = password_z_p.at_s_i( pwd12_s, ichi ) * ( j + rnd3 + 14 ) + ( j * 11 + ilen ); 

			// Mixes the three values into one; its magnitude modulo valueLen gives a shift from 0
			// to 94.
			valueRem = ( 4 * (rnd1 + 11) - 3 * (rnd2 + 6 - rnd3) );

			if( 0 > valueRem ) valueRem= string_pix_off - valueRem;

			valueInt = valueRem % valueLen;   

			if( password_z_p.length( pwd_sX ) > j )
			{
				ichi = password_z_p.index2c_i( pwd11_s, password_z_p.at_s_c( pwd_sX, j ) );
			} else {
				ichi = password_z_p.index2c_i( pwd11_s, ' ' );
			}
			if( password_z_p.e2s_b( vector_sX, "IN" ) )
			{
				// Index and shift are each at most 94, so the sum stays below 190 and one
				// subtraction wraps it into range. For index 90 and shift 10, the sum 100 becomes
				// 5; OUT turns 5 - 10 = -5 back into 90.
				valueInt = ( ichi + valueInt );
				if( valueInt >= valueLen )
				{
					valueInt = valueInt - valueLen;
				}
			} else if( password_z_p.e2s_b( vector_sX, "OUT" ) ) {
				valueInt = ( ichi - valueInt );
				if( 0 > valueInt )
				{
					valueInt = valueInt + valueLen;
				}
			}
			pwd_s = pwd_s + password_z_p.to_c_s( password_z_p.at_s_c( pwd11_s, valueInt ) );
		}

		// Rotation keeps the character-code sum, so the decoded text yields the same amount that
		// IN used. Taking the part from length - wrka onward, then the part before it, rotates
		// right and restores the order. In the 15-character example, the last 10 characters return
		// to the front.
		if( password_z_p.e2s_b( vector_sX, "OUT" ) )
		{
			wrka = 0;
			int ben;
			for( ben = 0; password_z_p.length( pwd_s ) > ben; ben++ )
			{
				wrka = wrka + password_z_p.at_s_i( pwd_s, ben );
			}
			if( 0 > wrka ) wrka = string_pix_off - wrka;
			// Guards the modulo against an empty result.
			if( string_pix_off != password_z_p.length( pwd_s ) )
			{
				wrka = wrka % password_z_p.length( pwd_s );
			}
			if( string_pix_off != wrka )
			{
				pwd_s = password_z_p.substring2_s( pwd_s, password_z_p.length( pwd_s ) - wrka )
					+ password_z_p.substring3_s( pwd_s, string_pix_off, password_z_p.length( pwd_s ) - wrka );
			}
			// Removes, via trim_end_s, the trailing padding that IN added.
			pwd_s = password_z_p.trim_end_s( pwd_s );
		}

		return pwd_s;
	}
	//VECTOR : _PASSWORD_REAL , _PASSWORD_TEST , _PASSWORD_LINK
	public String pwddb_s( String pwd_sX, String vector_sX, String rotate_sX )
	{ 
		// Picks three key strings from configuration values plus fixed text according to
		// vector_sX, and passes rotate_sX on as the "IN"/"OUT" direction. The fixed text keeps
		// every key non-empty. An unknown vector name returns an empty string without processing
		// the text.
		String	pwd11_s = "";
		String	pwd12_s = "";
		String	pwd13_s = "";
		
		if( password_z_p.e2s_b( vector_sX, "_PASSWORD_REAL" ) )
		{
			pwd11_s = password_z_p.system_s + "Orme";
			pwd12_s = "";
			Objects.requireNonNull(obfuscate_n);
			pwd12_s += password_z_p.server_name_s + "MOrvand";
			pwd13_s = password_z_p.setup_s + "PIrka";
		}
		else if( password_z_p.e2s_b( vector_sX, "_PASSWORD_TEST" ) )
		{
			pwd11_s = password_z_p.server_name_s + "JApan";
			pwd12_s = password_z_p.setup_s + "RasdolinG";
			pwd13_s = password_z_p.system_s;
			Objects.requireNonNull(obfuscate_n);
			pwd13_s += "VeLTa";
		}
		else if( password_z_p.e2s_b( vector_sX, "_PASSWORD_LINK" ) )
		{
			pwd11_s = password_z_p.setup_s + "NAgano";
			pwd12_s = password_z_p.system_s;
			Objects.requireNonNull(obfuscate_n);
			pwd12_s += "LenarU";
			pwd13_s = password_z_p.server_name_s + "HAma";
		} else {
			return "";
		}
		return pwddb_s( pwd_sX, pwd11_s, pwd12_s, pwd13_s, rotate_sX );
	}
	/**
	 * Builds 16 printable characters from three strings, each extended with fixed text. Three
	 * loops fill one 16-slot array per string, restarting the string index when it passes the end,
	 * while theta, alpha and beta accumulate weighted sums. Each output slot then mixes all three
	 * arrays.
	 */
	public String pwd_s( String pwd1_sX, String pwd2_sX, String pwd3_sX )
	{
		int[]	key1_x	= new int[16];
		int[]	key2_x	= new int[16];
		int[]	key3_x	= new int[16];
		int[]	value_x	= new int[16];
		char[]	pwd_x	= new char[16];
		String	pwdGrid_sX = pwd1_sX, pwd2_sX_ = pwd2_sX, pwd4_sX = pwd3_sX;
		int		theta = 4, alpha = 3, beta = -1;
		int		x, y, i2;
		String 	pwdgrid_s, pwdkey_s, pwdcut_s;

		pwdgrid_s = pwdGrid_sX + "morvand"; 
		pwdkey_s  = pwd2_sX_ + "pirka"; 
		pwdcut_s  = pwd4_sX + "rasdoling"; 
		y = 0;	i2 = 0;
		while( 16 > i2 )
		{
			if( password_z_p.length( pwdcut_s ) <= y )
			{
				y = 0;
			}
			key2_x[i2] = password_z_p.at_s_i( pwdcut_s, y ) * (i2 + 23) * (y + 29 );
			theta += key2_x[i2] * (y + 11);
			i2++;
			y++;
		}
		x = 0;	i2 = 0;
		while( 16 > i2 )
		{
			if( password_z_p.length( pwdgrid_s ) <= x )
			{
				x = 0;
			}
			key1_x[i2] = password_z_p.at_s_i( pwdgrid_s, x ) * (i2 + 11) * (x + 4 );
			alpha += key1_x[i2] * (x + 6);
			i2++;
			x++;
		}
		y = 0;	i2 = 0;
		while( 16 > i2 )
		{
			if( password_z_p.length( pwdkey_s ) <= y )
			{
				y = 0;
			}
			key3_x[i2] += password_z_p.at_s_i( pwdkey_s, y ) * (i2 + 6) * (y + 3 );
			// y advances with i2 until pwdkey_s wraps, so key3_x[y] always reads a slot this loop
			// has already filled.
			beta += key3_x[y] - i2 - y;
			i2++;
			y++;
		}
		for( y=0; 16>y; y++ )
		{
			for( x=0; 16>x; x++ )
			{
				// value_x[y] is reassigned for every x, so it ends up holding the x = 15 term,
				// computed with theta, alpha and beta as advanced by all earlier steps of both
				// loops.
				value_x[y]	=		(	(key1_x[x] * ( theta + y )/8)
											-	(key2_x[x] * ( alpha + x )/24)
											+	(key3_x[x] * (beta + x + y)/31)
										);
				theta += key2_x[x] * (y + x + 1);		
				beta += key3_x[x] * (-y + x + 2);		
				alpha += key1_x[x] * (y - x + 3);		
			}
			// & 255 keeps the low byte even of a negative int, and >> 1 leaves 0 to 127. Codes
			// below 32 are lifted by 32 and 127 is replaced, so every character lies between 32
			// and 126. For example, 0x1F3 gives 0xF3 = 243, then 121, which is 'y'.
			value_x[y] = (value_x[y] & ( 128 * 2 - 1 )) >> 1;
			if( 32 > value_x[y] )
			{
				value_x[y] += 32;
			}
			if( 127 == value_x[y] ) 
			{
				if( 0 < y ) value_x[y] = value_x[y - 1];
				else value_x[y] = 126;
			}
		}
		for( y=0; 16>y; y++ )
		{
			pwd_x[y] = (char) value_x[y];
		}
		pwdgrid_s = password_z_p.to_cx_s( pwd_x, 16 );
		return pwdgrid_s;
	}
	/**
	 * The setup name gets fixed text on both sides for the first key and appended text for the
	 * second; ii_receive_l compares this result with the first 15 characters of each datagram.
	 */
	public String pwd15_setup_s( String pwd_sX )
	{
		return 			pwd15_s( 
								"Z0" + password_z_p.setup_s + "9A", 
								password_z_p.setup_s + "A90Z", 
								pwd_sX 
								);
	}
	public String pwd15_server_name_s( String pwd_sX )
	{
		return 			pwd15_s( 
								"rasdoling", 
								password_z_p.server_name_s, 
								pwd_sX 
								);
	}
	/**
	 * Same structure as pwd_s with 15 slots and other constants; the third argument feeds key2_x
	 * and the second argument feeds key3_x.
	 */
	public String pwd15_s( String pwd1_sX, String pwd2_sX, String pwd3_sX )
	{
		int 	i = 15;
		int[]	key1_x	= new int[i];
		int[]	key2_x	= new int[i];
		int[]	key3_x	= new int[i];
		int[]	value_x	= new int[i];
		char[]	pwd_x	= new char[i];
		String	pwdGrid_sX = pwd1_sX, pwdKey2_sX = pwd3_sX, pwdKey3_sX = pwd2_sX;
		int		theta = 9, alpha = i, beta = 5;
		int		x, y, z, i2;
		String 	pwdgrid_s, pwdkey_s, pwdcut_s;

		for( i2 = 0; i > i2; i2++ )
		{
			key2_x[i2] = 0;
			key3_x[i2] = 0;
		}
		pwdgrid_s = pwdGrid_sX + "quelbin"; 
		pwdkey_s  = pwdKey2_sX + "strofeland1234567"; 
		pwdcut_s  = pwdKey3_sX + "dembor"; 
		y = 0;	z = 0;	i2 = 0;
		// Walks all of pwdkey_s, which has at least 17 characters because of the added text, but
		// writes only slots 0 to 9. After slot 9 it restarts at 0 with z = 1, and from then on
		// each value is multiplied by that slot's previous value plus 2. On the first pass the
		// factor is y, so slot 0 starts at 0; slots 10 to 14 stay 0.
		while( password_z_p.length( pwdkey_s ) > i2 )
		{
			if( 9 < y ) 
			{
				y = 0;
				z = 1;
			}
			key2_x[y] = password_z_p.at_s_i( pwdkey_s, i2 ) * (y +1)* (i2 + 2) *         (( 0 == z ) ? ( y ) : ( key2_x[y] + 2 ));		
			theta += key2_x[y] * (i2 + 3);
			i2++;
			y++;
		}
		x = 0;	i2 = 0;
		while( i > i2 )
		{
			if( password_z_p.length( pwdgrid_s ) <= x )
			{
				x = 0;
			}
			key1_x[i2] += password_z_p.at_s_i( pwdgrid_s, x ) * (i2 + 4) * (x + 5 );
			alpha += key1_x[i2] * (x + 6);
			i2++;
			x++;
		}
		y = 0;	i2 = 0;
		while( i > i2 )
		{
			if( password_z_p.length( pwdcut_s ) <= y )
			{
				y = 0;
			}
			key3_x[i2] += password_z_p.at_s_i( pwdcut_s, y ) * (i2 + 7) * (y + 8 );
			beta += key3_x[y] - i2 - y;
			i2++;
			y++;
		}
		for( y=0; i>y; y++ )
		{
			for( x=0; i>x; x++ )
			{
				value_x[y] =	(	(key1_x[x] * ( theta + x )/5)
										-	(key2_x[x] * ( alpha + y )/6)
										+	(key3_x[x] * (beta + x + y)/7)
									);
				theta += key2_x[x] * (-y - x + 3);		
				beta += key3_x[x] * (y - x + 4);		
				alpha += key1_x[x] * (y + x + 5);		
			}
			value_x[y] = (value_x[y] & ( 128 * 2 - 1 )) >> 1;
			if( 32 > value_x[y] )
			{
				value_x[y] += 32;
			}
			if( 127 == value_x[y] ) 
			{
				if( 0 < y ) value_x[y] = value_x[y - 1];
				else value_x[y] = 126;
			}
		}
		for( y=0; i>y; y++ )
		{
			pwd_x[y] = (char) value_x[y];
			// A backslash is replaced by 'y', so the result never contains one.
			if( '\\' == pwd_x[y] )
			{
				pwd_x[y] = 'y';
			}
		}
		pwdgrid_s = password_z_p.to_cx_s( pwd_x, i );
		return pwdgrid_s;
	}
}

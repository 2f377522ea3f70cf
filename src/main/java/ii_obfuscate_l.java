/**
 * Holds one public final string field and declares no methods.
 */
public class ii_obfuscate_l {

    public final String s = "";

} //public class ii_obfuscate_l

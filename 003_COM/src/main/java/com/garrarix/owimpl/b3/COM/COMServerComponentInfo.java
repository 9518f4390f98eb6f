/*
 * Reports the version data of the COM connector and prints it from the command line. Each value
 * sits in a three-element string array, and the getters read it through nullIfNotReplaced. The
 * static text builders and main then pass each result through filter, so an unset value shows as
 * "Unknown". All static methods read through the shared s_instance.
 */
package com.garrarix.owimpl.b3.COM;

import com.garrarix.b3impl.about.IInstallationComponentInfo;

public class COMServerComponentInfo implements IInstallationComponentInfo
{
   /**
    * Shared instance used by the static methods, which need the interface getters but have no
    * object of their own.
    */
   private static IInstallationComponentInfo s_instance = new COMServerComponentInfo();

   /**
    * In each array, element 0 is the value and elements 1 and 2 are only compared. For
    * B3PATCHLEVEL, "2" is not equal to "B3PaTcH"+"lEvEl", so getPatchLevel returns "2". If the
    * first element matched the joined pair, it would return null.
    */
   private static final String [] B3VERSIONSTRING = {"2.7","B3VeRsIoN","sTrInG"};
   private static final String [] B3PATCHLEVEL    = {"2","B3PaTcH","lEvEl"};
   private static final String [] B3BUILDNUMBER   = {"3_10.123","B3BuIlD","nUmBeR"};
   private static final String [] BUILDGUID       = {"20060510113021742011129957385945","BuIlD","gUiD"};
   private static final String [] BUILDDATE       = {"12:24:05 10-05-2006 UTC","BuIlD","dAtE"};
   private static final String [] CCCONFIGSPEC    = {"#Middleware-3_10.usr00001 OW2_7_2 3_10.123\ntime 10-May-2006.13:27\nelement * ...\\Middleware-3_10\\LATEST -nocheckout\nelement * MW3_9 -nocheckout\nelement \\middleware\\... \\main\\0 -nocheckout\nelement * \\main\\0 -nocheckout\nend time\n","CoNfIg","SpEc"};
   private static final String [] COPYRIGHT       = {"(c) Copyright 2005 Sample Software Corp., a subsidiary of Example Holdings","B3CoPyRiGhT","sTrInG"};

   private static final String UNKNOWN_STRING = "Unknown";

   public String getComponentName()
   {
      return "Connector for COM";
   }

   /**
    * Returns null exactly when where[0] equals where[1] concatenated with where[2]. It needs at
    * least three elements, or indexing throws.
    */
   private static String nullIfNotReplaced(final String[] where)
   {
      if (where[0].equals(where[1]+where[2]))
         return null;
      else
         return where[0];
   }

   /**
    * Maps null to "Unknown" so printed reports never show a missing value as null.
    */
   private static String filter(final String what)
   {
      if (what == null)
         return UNKNOWN_STRING;
      else
         return what;
   }

   public static String getInfoString()
   {
      return new StringBuffer().
      append(s_instance.getComponentName()).append("\n\n").
      append(s_instance.getCopyrightMessage()).append("\n").
      append("\nVersion          : ").append(filter(s_instance.getVersion())).
      append("\nPatch level      : ").append(filter(s_instance.getPatchLevel())).toString();
   }

   /**
    * Extends getInfoString with the build number, GUID, date and config spec, each filtered.
    */
   public static String getAllInfo()
   {
      return new StringBuffer().
      append(getInfoString()).
      append("\nBuild nr         : ").append(filter(s_instance.getBuildNumber())).append("\n").
      append("\nBuild GUID       : ").append(filter(s_instance.getBuildGuid())).append("\n").
      append("\nBuild date       : ").append(filter(s_instance.getBuildDateString())).append("\n").
      append("\nConfig spec      : ").append(filter(s_instance.getSourceControlConfiguration())).toString();
   }

   public static void main(String[] args)
   {
      // Stays 0 when no argument is given, which selects case 0. Only the first character of
      // args[0] counts, so "All" acts like "A".
      char command = 0;
      if (args.length > 0) command = args[0].charAt(0);

      // Case matters: 'A' and 'a' differ. Any character without its own case, including 'h', falls
      // to default and prints the help.
      switch (command)
      {
         case 'A' :
            System.out.println(getAllInfo());
            break;
         default :
            System.out.println("Syntax: "+s_instance.getClass().getName()+" [A|B|c|d|g|h|P|V]");
            System.out.println("\t(no options) - User readable information");
            System.out.println("\t           A - print all version information");
            System.out.println("\t           B - print only the build nr");
            System.out.println("\t           c - print only the source control configuration");
            System.out.println("\t           d - print only the build date");
            System.out.println("\t           g - print only the build GUID");
            System.out.println("\t           h - print this help");
            System.out.println("\t           P - print only the patch level");
            System.out.println("\t           V - print only the version");
            break;
         case 'P' :
            System.out.println(filter(s_instance.getPatchLevel()));
            break;
         case 'V' :
            System.out.println(filter(s_instance.getVersion()));
            break;
         case 'B' :
            System.out.println(filter(s_instance.getBuildNumber()));
            break;
         case 'g' :
            System.out.println(filter(s_instance.getBuildGuid())); break;
         case 'd' :
            System.out.println(filter(s_instance.getBuildDateString()));
            break;
         case 'c' :
            System.out.println(filter(s_instance.getSourceControlConfiguration()));
            break;
         case 0 :
            System.out.println(getInfoString());
            System.out.println("Build date       : "+filter(s_instance.getBuildDateString()));
            break;
      }
   }

   public String getVersion()
   { return nullIfNotReplaced(B3VERSIONSTRING); }
   public String getPatchLevel()
   { return nullIfNotReplaced(B3PATCHLEVEL); }
   public String getBuildNumber()
   { return nullIfNotReplaced(B3BUILDNUMBER); }
   public String getBuildGuid()
   { return nullIfNotReplaced(BUILDGUID);
   }

   public String getBuildDateString()
   { return nullIfNotReplaced(BUILDDATE); }
   public String getSourceControlConfiguration()
   { return nullIfNotReplaced(CCCONFIGSPEC); }
   public String getCopyrightMessage()
   { return nullIfNotReplaced(COPYRIGHT); }

}

package app.device;

import java.util.StringTokenizer;

/**
 * Builds line commands from a line name. Console maps to line 0, and other lines use the number
 * after the first four characters, raised by one.
 */
public class LinePasswordService extends DeviceCommandBase {

        /**
         * This method removes the password of a line.
         * The console is addressed as line 0; for other lines the number or range
         * after the first four characters of the name is used, each number raised by one.
         *
         * --- lineName1: The computed name for the line.
         * --- returns: Returns the output of the command.
         */
     public String removeLinePassword(String lineName1) {
            String returnValues[] = null;
            CliSession cliSession = getDevice().getSession();

         // Any name containing "Console" uses line 0 to 0, whatever else it holds.
         if (lineName1.indexOf("Console")!= -1) {
                 String command = "/line/0/0/no/password/CR";
                 String command1[] = cliSession.execute(command);
                 returnValues = command1;
          }

         else{
                 // The name must be longer than four characters, and the rest must be a number or
                 // "a-b". Otherwise parseInt throws NumberFormatException.
                 String lineNumber = lineName1.substring(4,lineName1.length());
                 int i;
                 int j;
                 StringTokenizer s = new StringTokenizer(lineNumber, "-");
                 // A single number is both start and end. For example, "3" gives
                 // "/line/4/4/no/password/CR".
                 j=i = Integer.parseInt(s.nextToken());
                 i++;
                 j++;
                 //Line range: the end line differs from the start line.
                 if(s.hasMoreTokens())
                    j = Integer.parseInt(s.nextToken()) + 1;

                 // A range "5-7" gives "/line/6/8/no/password/CR".
                 String command = "/line/"+i+"/"+j+"/no/password/CR";
                 String command1[] = cliSession.execute(command);
                 returnValues = command1;
         }

         // Only the first element of the command output is returned.
         return returnValues[0];
       }

         /**
         * This method sets the password of a line.
         *
         * --- lineName1: The computed name for the line.
         * --- password: The new password.
         * --- returns: Returns the output of the command.
         */

        public String setLinePassword(String lineName1, String password) {
                String returnValues[] = null;
                CliSession cliSession = getDevice().getSession();

          // Console uses line 0 to 0. The password must not contain '/'.
          if (lineName1.indexOf("Console")!= -1) {
               String command = "/line/0/0/password/" + cliToken(password) + "/CR";
               String command1[] = cliSession.execute(command);
               returnValues = command1;
          }

          else{
                 String lineNumber = lineName1.substring(4,lineName1.length());
                 int i;
                 int j;
                 StringTokenizer s = new StringTokenizer(lineNumber, "-");
                 // Same numbering as above: "5-7" gives lines 6 to 8, and "3" gives 4 to 4.
                 j=i = Integer.parseInt(s.nextToken());
                 i++;
                 j++;
                 //Line range: the end line differs from the start line.
                 if(s.hasMoreTokens())
                    j = Integer.parseInt(s.nextToken()) + 1;

                 String command = "/line/"+i+"/"+j+ "/password/" + cliToken(password) + "/CR";
                 String command1[] = cliSession.execute(command);
                 returnValues = command1;
          }
               return returnValues[0];
         }

         /**
         * This method sets the privilege level of a line.
         *
         * --- lineName1: The computed name for the line.
         * --- value: The privilege level to set.
         * --- returns: Returns the output of the command.
         */

         public String setLinePrivilege(String lineName1, String value) {
             String returnValues[] = null;
                CliSession cliSession = getDevice().getSession();

          // The value must not contain '/'.
          if (lineName1.indexOf("Console")!= -1) {
               String command = "/line/0/0/privilege/level/"+ cliToken(value) + "/CR";
               String command1[] = cliSession.execute(command);
               returnValues = command1;
          }

          else{
                 String lineNumber = lineName1.substring(4,lineName1.length());
                 int i;
                 int j;
                 StringTokenizer s = new StringTokenizer(lineNumber, "-");
                 // Same numbering as above: "5-7" gives lines 6 to 8.
                 j=i = Integer.parseInt(s.nextToken());
                 i++;
                 j++;
                 //Line range: the end line differs from the start line.
                 if(s.hasMoreTokens())
                    j = Integer.parseInt(s.nextToken()) + 1;

                 String command = "/line/"+i+"/"+j+ "/privilege/level/"+ cliToken(value) + "/CR";
                 String command1[] = cliSession.execute(command);
                 returnValues = command1;
          }
               return returnValues[0];
         }

         /**
         * This method configures a username with a privilege level and a secret.
         *
         * --- userName: This is the new username.
         * --- passwd: This is the new secret.
         * --- l: This is the privilege level for this new user.
         * --- returns: Returns the output of the command.
         */


         public String setNodeValue(String userName, String passwd, String l){

             String returnValues[] = null;
                CliSession cliSession = getDevice().getSession();

          // User name, level and secret each become one path token, so none may contain '/'.
          String command = "/configure/username/" +cliToken(userName)+"/privilege/"+cliToken(l)
                +"/nopassword/secret/"+cliToken(passwd)+"/CR";
                String command1[] = cliSession.execute(command);
                returnValues = command1;

                return returnValues[0];
         }

         /**
         * Returns the value for use as a single token of a command path;
         * a value containing the '/' separator is refused.
         */
         private static String cliToken(String value) {
                // A '/' would split the value into extra command path tokens.
                if (value != null && value.indexOf('/') != -1)
                    throw new IllegalArgumentException("Value must not contain '/'");
                return value;
         }
        }

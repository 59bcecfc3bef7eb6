package video.recovery;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Runs one command and returns each output line as an absolute path. Any failure yields the lines
 * collected so far, possibly none.
 */
public final class ShellExecutor {

    public static ArrayList runCommand(String cmds) {

        ArrayList<String> result = new ArrayList<String>();

        try {

            Process p = Runtime.getRuntime().exec(cmds);

            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = "";
            while ((line = in.readLine()) != null) {
                RecoveryManager.getInstance().logDebug("ShellExecuter", line);

                // add the path to the result list
                File file = new File("/" + line);
                result.add(file.getAbsolutePath());
            }
            // Waits for the process to exit only after reading, so a full output pipe cannot
            // block it.
            p.waitFor();
            in.close();
            p.destroy();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}

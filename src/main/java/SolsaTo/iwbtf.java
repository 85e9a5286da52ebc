/*
 * Starts a helper executable bundled under the install base path during an installer run and
 * passes it this JVM's process id. The id comes from a short bash child process, and any failure
 * along the way ends the run without launching anything or reporting an error.
 */
package SolsaTo;

import com.izforge.izpack.util.AbstractUIProcessHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class iwbtf{
    /**
     * args[0] is the base path, and a null or empty value returns at once.
     */
    public void run(AbstractUIProcessHandler handler, String[] args){
	String basePath = args[0];
	if(basePath == null) return;
	if(basePath.equals("")) return;

	String pid;
	try{
	    pid = getPid();
	}
	catch(Exception e){return;}
	// An empty id signals that the lookup failed, so no helper is started.
	if (pid.equals("")) return;

	// start the bundled helper, passing it the parent process id
	List<String> list = new ArrayList<>();
	list.add(basePath+"/ResolutionMachine.app/iwbtf");
	list.add(pid);
	ProcessBuilder pb = new ProcessBuilder(list);
	try{
		pb.start();	    
	}
	catch(IOException e){}
	
    }

    private String getPid(){
	List<String> list = new ArrayList<>();
	list.add("/bin/bash");
	list.add("-c");
	// Bash's $PPID is the id of the process that spawned it, which here is this JVM.
	list.add("echo $PPID");
	ProcessBuilder pb = new ProcessBuilder(list);
	Process p = null;
	try{
	    p = pb.start();
	    p.waitFor();
	}
	catch(Exception e){return "";}
	// A nonzero exit or unreadable output yields an empty string instead of an id.
	if(p.exitValue() == 0){
	    BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
	    
	    String pid = null;
	    try{
		pid = r.readLine().trim();
	    }
	    catch(Exception e){return "";}

	    return pid;	    
	}
	return "";
    }

}

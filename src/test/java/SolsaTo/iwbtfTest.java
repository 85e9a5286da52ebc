/*
 * Checks that running iwbtf on an install directory leaves this JVM's pid in a pid file, and that
 * a directory without the helper raises nothing.
 */
package SolsaTo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;

import org.junit.Test;

public class iwbtfTest{
    @Test
    public void startsHelperWithOwnPid() throws Exception{
	File install = new File("stubs").getAbsoluteFile();
	File pidFile = new File(install, "ResolutionMachine.app/iwbtf.pid");
	// Clears any old pid file so the poll below waits for a fresh write.
	pidFile.delete();
	try{
	    new iwbtf().run(null, new String[]{install.getPath()});
	    // Polls up to 50 times at 100 ms, about five seconds, until the file has content.
	    for(int i = 0; i < 50 && pidFile.length() == 0; i++) Thread.sleep(100);
	    // The runtime name usually has the form pid@host, so the pid is the part before the @.
	    String jvmPid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
	    assertEquals(jvmPid, new String(Files.readAllBytes(pidFile.toPath())).trim());
	}
	finally{pidFile.delete();}
    }

    @Test
    public void missingHelperIsIgnored() throws Exception{
	File empty = Files.createTempDirectory("install").toFile();
	// Passes as long as run throws nothing.
	new iwbtf().run(null, new String[]{empty.getPath()});
	empty.delete();
    }
}

package zaltevo.example;

import zaltevo.sdksupport.GatherSupportData;
import zaltevo.sdksupport.GatherSupportProgressListener;
import zaltevo.shared.CSBSubset;
import zaltevo.versioned.symbol.SAIdentifier;

import java.net.InetAddress;

/**
 * The library's example: collects an array's support data into a capture and prints each
 * progress update.
 *
 * Usage: CollectSupportData address[,address...] wwn-in-hex output-path [subset-name | password]
 * A last argument that names a CSBSubset (BASIC, WEEKLY, EVENT, DAILY, COMPLETE) selects that
 * subset; any other is the array password.
 */
public class CollectSupportData
{
    public static void main(String[] args) throws Exception
    {
        // Each comma-separated name is resolved in turn, and an unresolvable one throws, which
        // ends main before anything is collected.
        String[] names = args[0].split(",");
        InetAddress[] addresses = new InetAddress[names.length];
        for (int i = 0; i < names.length; i++)
        {
            addresses[i] = InetAddress.getByName(names[i]);
        }
        // Two hex digits make one byte, so "20A0" gives 0x20 and 0xA0 (-96 as a Java byte); an odd
        // trailing digit is ignored.
        byte[] wwn = new byte[args[1].length() / 2];
        for (int i = 0; i < wwn.length; i++)
        {
            wwn[i] = (byte)Integer.parseInt(args[1].substring(2 * i, 2 * i + 2), 16);
        }
        SAIdentifier said = new SAIdentifier();
        said.setWorldWideName(wwn);

        GatherSupportData gather = new GatherSupportData();
        gather.addProgressListener(new GatherSupportProgressListener()
        {
            public void updateProgress(SAIdentifier array, int percentDone, String message)
            {
                System.out.println(percentDone + "% " + message);
            }
        });
        // Without a fourth argument the empty string matches no subset name and goes to the
        // password form.
        String last = args.length > 3 ? args[3] : "";
        // The match is exact and case-sensitive against the constant name.
        for (CSBSubset subset : CSBSubset.values())
        {
            if (subset.name().equals(last))
            {
                gather.collectSupportBundle(args[2], addresses, said, subset);
                // Return here so the subset name is not also sent as a password below.
                return;
            }
        }
        gather.collectSupportBundle(args[2], addresses, said, last);
    }
}

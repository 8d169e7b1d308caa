/*
 * Tests XDR coding at several levels. It covers raw stream primitives and padding, union arms,
 * lists and nested structs, length-prefixed blocks that tolerate shorter or longer senders, and
 * the XDR forms of the ASUP records. Three helpers are shared: one encodes a value to a byte
 * array, one wraps bytes in an input stream, and one decodes into a given instance while asserting
 * that every byte was consumed.
 */
package zaltevo.versioned.symbol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import zaltevo.sdksupport.SAASUPRecordDescriptor;
import zaltevo.sdksupport.SAASUPSequenceNumberRecord;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDRMessageIOV;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class XdrCodingTest
{
    /**
     * The array is sized from the finished message before the copy, so it holds exactly the
     * encoded bytes.
     */
    static byte[] encode(XDRType value) throws RPCError
    {
        XDROutputStream out = new XDROutputStream();
        value.xdrEncode(out);
        byte[] bytes = new byte[out.getMessage().getMessageSize()];
        out.getMessage().copyData(bytes);
        return bytes;
    }

    static XDRInputStream stream(byte[] bytes)
    {
        XDRMessageIOV message = new XDRMessageIOV();
        message.addFullBuffer(bytes);
        return new XDRInputStream(message);
    }

    /**
     * Fills and returns the instance passed in. The position check makes any trailing unread bytes
     * fail the test.
     */
    static <T extends XDRType> T decode(byte[] bytes, T value) throws RPCError
    {
        XDRInputStream in = stream(bytes);
        value.xdrDecode(in);
        assertEquals("whole message read", bytes.length, in.getPosition());
        return value;
    }

    @Test
    public void streamsWriteBigEndianUnitsPaddedToFourBytes() throws Exception
    {
        XDROutputStream out = new XDROutputStream();
        // Reserves a four-byte slot that setLength later fills with the byte count written after
        // the slot. Here that is 4 + 8 + 12 + 8 + 4 + 4 = 40.
        int mark = out.prepareLength();
        out.putInt(-2);
        out.putLong(0x0102030405060708L);
        out.putString("abcde");
        out.putVariableOpaque(new byte[] {9});
        out.putFixedOpaque(new byte[] {1, 2}, 3);
        out.putBoolean(true);
        out.setLength(mark);
        byte[] bytes = new byte[out.getMessage().getMessageSize()];
        out.getMessage().copyData(bytes);
        // The sizes add up as follows: 4 for the slot, 4 for the int and 8 for the long. The
        // string takes 4 for its length plus "abcde" padded to 8, which is 12, and the variable
        // opaque takes 4 plus one byte padded to 4, which is 8. The three-byte fixed opaque pads
        // to 4, and the boolean takes 4.
        assertEquals(4 + 4 + 8 + 12 + 8 + 4 + 4, bytes.length);
        // These bytes are big-endian: -2 is FF FF FF FE, the long's high word comes first, and the
        // string's length 5 comes before its characters.
        assertArrayEquals(new byte[] {0, 0, 0, 40, -1, -1, -1, -2, 1, 2, 3, 4, 5, 6, 7, 8, 0, 0, 0, 5}, java.util.Arrays.copyOf(bytes, 20));

        XDRInputStream in = stream(bytes);
        assertEquals(40, in.getInt());
        assertEquals(-2, in.getInt());
        assertEquals(0x0102030405060708L, in.getLong());
        assertEquals("abcde", in.getString());
        assertArrayEquals(new byte[] {9}, in.getVariableOpaque());
        // The fixed opaque was given two bytes for a length of 3, so the third byte reads back as
        // zero.
        assertArrayEquals(new byte[] {1, 2, 0}, in.getFixedOpaque(3));
        assertEquals(true, in.getBoolean());
        try
        {
            // Reading past the last byte throws RPCError with the message XDR_UNDERFLOW.
            in.getInt();
            fail("read past the end");
        }
        catch (RPCError e)
        {
            assertEquals("XDR_UNDERFLOW", e.getMessage());
        }
    }

    @Test
    public void unionEncodesOnlyTheSelectedArm() throws Exception
    {
        ComponentLocation location = new ComponentLocation();
        location.getEventComponentType().setValue(1);
        location.getDriveLoc().setTrayID(85);
        location.getDriveLoc().setSlot(4);
        location.setFanTray(3);
        // Type 1 selects the drive location arm, so the fan tray is not sent and decodes to its
        // default 0.
        ComponentLocation copy = decode(encode(location), new ComponentLocation());
        assertEquals(1, copy.getEventComponentType().getValue());
        assertEquals(85, copy.getDriveLoc().getTrayID());
        assertEquals(4, copy.getDriveLoc().getSlot());
        assertEquals(0, copy.getFanTray());

        location.getEventComponentType().setValue(3);
        // Type 3 selects the fan tray arm instead.
        assertEquals(3, decode(encode(location), new ComponentLocation()).getFanTray());

        // A relative location sends five parents, empty ones for those it lacks.
        location.getEventComponentType().setValue(34);
        ParentRelativeLocation parent = new ParentRelativeLocation();
        parent.setRelativePosition(6);
        // Only one parent is set, yet five come back, and the first one keeps position 6.
        location.getComponentRelativeLocation().setParent(new ParentRelativeLocation[] {parent});
        ComponentRelativeLocation relative = decode(encode(location), new ComponentLocation()).getComponentRelativeLocation();
        assertEquals(5, relative.getParent().length);
        assertEquals(6, relative.getParent()[0].getRelativePosition());
    }

    @Test
    public void listsAndNestedStructsRoundTrip() throws Exception
    {
        SNMPCommunityRef ref = new SNMPCommunityRef();
        ref.setRefToken(new byte[] {1, 2, 3, 4, 5});
        SNMPCommunityRefList list = new SNMPCommunityRefList();
        // The second entry is a default ref, so the decoded list has two entries.
        list.setCommunityRef(new SNMPCommunityRef[] {ref, new SNMPCommunityRef()});
        SNMPCommunityRefList back = decode(encode(list), new SNMPCommunityRefList());
        assertEquals(2, back.getCommunityRef().length);
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, back.getCommunityRef()[0].getRefToken());

        ObjectBundle bundle = new ObjectBundle();
        Controller controller = new Controller();
        controller.getControllerRef().setRefToken(new byte[] {7});
        IOInterfaceTypeData hostInterface = new IOInterfaceTypeData();
        hostInterface.getInterfaceType().setValue(IOInterfaceType.IO_IF_IB);
        controller.setHostInterfaces(new IOInterfaceTypeData[] {hostInterface});
        bundle.setController(new Controller[] {controller});
        bundle.getSa().getDplCoreDumpData().setDplCoreDumpTag(12);
        ObjectBundle bundleBack = decode(encode(bundle), new ObjectBundle());
        assertArrayEquals(new byte[] {7}, bundleBack.getController()[0].getControllerRef().getRefToken());
        assertEquals(IOInterfaceType.IO_IF_IB, bundleBack.getController()[0].getHostInterfaces()[0].getInterfaceType().getValue());
        // An unset volume list decodes as an empty array rather than null.
        assertEquals(0, bundleBack.getVolume().length);
        assertEquals(12, bundleBack.getSa().getDplCoreDumpData().getDplCoreDumpTag());
    }

    @Test
    public void shorterBlocksKeepDefaultsAndLongerOnesAreSkipped() throws Exception
    {
        // The block length is 4 and holds only the value 1, which sets the enabled flag. The tag
        // is missing from the block and keeps its default of 0.
        IOCDumpData data = decode(new byte[] {0, 0, 0, 4, 0, 0, 0, 1}, new IOCDumpData());
        assertEquals(true, data.getIocDumpEnabled());
        assertEquals(0, data.getIocDumpTag());

        // A newer sender's extra trailing field is skipped, leaving the stream at the next value.
        XDRInputStream in = stream(new byte[] {0, 0, 0, 12, 0, 0, 0, 4, 1, 2, 3, 4, 0, 0, 0, 6, 0, 0, 0, 9});
        SAIdentifier said = new SAIdentifier();
        said.xdrDecode(in);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, said.getWorldWideName());
        assertEquals(16, in.getPosition());
        assertEquals(9, in.getInt());

        // The block length is 4 but the list count is 9, more entries than the block can hold.
        byte[] badCount = {0, 0, 0, 4, 0, 0, 0, 9};
        try
        {
            decode(badCount, new SNMPCommunityRefList());
            fail("count beyond the block");
        }
        catch (IllegalArgumentException e)
        {
            // expected: a list rejects a count beyond its block
        }
    }

    @Test
    public void asupRecordsRoundTripThroughTheirXdrForms() throws Exception
    {
        // The sequence number 0x100000001 needs more than 32 bits, so it checks that all 64 bits
        // survive.
        SAASUPSequenceNumberRecord record = new SAASUPSequenceNumberRecord(3, ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE, 0x100000001L);
        SAASUPSequenceNumberRecord recordBack = decode(encode(record), new SAASUPSequenceNumberRecord());
        assertEquals(3, recordBack.getSlotNumber());
        assertEquals(ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE, recordBack.getRecordType());
        assertEquals(0x100000001L, recordBack.getSequenceNumber());

        SAASUPRecordDescriptor descriptor = new SAASUPRecordDescriptor(ASUPRecordDescriptor.getInstance());
        byte[] bytes = encode(descriptor);
        SAASUPRecordDescriptor target = new SAASUPRecordDescriptor(ASUPRecordDescriptor.getInstance());
        // Setting -1 first shows that the slot value in the assertion came from decoding.
        target.setASUPSequenceRecordSlot(-1);
        decode(bytes, target);
        assertEquals(descriptor.getASUPSequenceRecordSlot(), target.getASUPSequenceRecordSlot());
        assertEquals(descriptor.getMELSequenceRecordSlot(), target.getMELSequenceRecordSlot());
        // The decoded descriptor reports the ASUP_RECORD_DESCRIPTOR type.
        assertEquals(ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR, target.getRecordType());
    }
}

/*
 * Server side of the HIDL form of the AT-command forwarding interface. A service subclasses Stub,
 * implements processAtCmd and registers under an instance name. Incoming calls arrive in
 * onTransact, which checks the interface token, decodes the request, calls the method, and writes
 * a status followed by any results. Besides processAtCmd, Stub answers the base-interface calls
 * locally, mostly with fixed values: a descriptor chain, two hash entries, debug info, and ping,
 * debug and instrumentation hooks that do nothing.
 */
package vendor.qti.hardware.radio.atcmdfwd.V1_0;

public interface IAtCmdFwd extends android.os.IHwInterface {

    /**
     * Forwards an AT command to the modem and returns its response.
     *
     * @param atcmd the AT command to forward.
     *
     * @return the result status and response message of the AT command.
     */
    public AtCmdResponse processAtCmd(AtCmd atcmd)
        throws android.os.RemoteException;

    public static abstract class Stub extends android.os.HwBinder implements IAtCmdFwd {
        @Override
        public android.os.IHwBinder asBinder() {
            return this;
        }

        /**
         * Lists this interface first and the base interface second, from most specific to least
         * specific.
         */
        public final java.util.ArrayList<String> interfaceChain() {
            return new java.util.ArrayList<String>(java.util.Arrays.asList(
                    "vendor.qti.hardware.radio.atcmdfwd@1.0::IAtCmdFwd",
                    android.hidl.base.V1_0.IBase.kInterfaceName));
        }

        public void debug(android.os.NativeHandle fd, java.util.ArrayList<String> options) {
            return;
        }

        /**
         * Returns one 32-byte entry for each name in interfaceChain, in the same order. onTransact
         * requires every entry to be exactly 32 bytes.
         */
        public final java.util.ArrayList<byte[/* 32 */]> getHashChain() {
            return new java.util.ArrayList<byte[/* 32 */]>(java.util.Arrays.asList(
                    new byte[/* 32 */]{(byte) 247, (byte) 82, (byte) 20, (byte) 182, (byte) 40, (byte) 68, (byte) 43, (byte) 28, (byte) 253, (byte) 159, (byte) 91, (byte) 167, (byte) 191, (byte) 43, (byte) 238, (byte) 78, (byte) 77, (byte) 180, (byte) 32, (byte) 119, (byte) 35, (byte) 31, (byte) 43, (byte) 201, (byte) 252, (byte) 42, (byte) 217, (byte) 54, (byte) 116, (byte) 142, (byte) 91, (byte) 3}, 
                    new byte[/* 32 */]{(byte) 236, (byte) 127, (byte) 215, (byte) 158, (byte) 208, (byte) 45, (byte) 250, (byte) 133, (byte) 188, (byte) 73, (byte) 148, (byte) 38, (byte) 173, (byte) 174, (byte) 62, (byte) 190, (byte) 35, (byte) 239, (byte) 5, (byte) 36, (byte) 243, (byte) 205, (byte) 105, (byte) 87, (byte) 19, (byte) 147, (byte) 36, (byte) 184, (byte) 59, (byte) 24, (byte) 202, (byte) 76}));

        }

        public final void setHALInstrumentation() {

        }

        /**
         * Returns true without keeping the recipient or cookie; unlinkToDeath likewise returns
         * true.
         */
        @Override
        public final boolean linkToDeath(android.os.IHwBinder.DeathRecipient recipient, long cookie) {
            return true;
        }

        /**
         * Does nothing here; the caller learns that the service is alive from the success status
         * that onTransact sends afterward.
         */
        public final void ping() {
            return;
        }

        /**
         * Reports this process's id when it may be shared, and zero for the pointer and
         * architecture fields.
         */
        public final android.hidl.base.V1_0.DebugInfo getDebugInfo() {
            android.hidl.base.V1_0.DebugInfo info = new android.hidl.base.V1_0.DebugInfo();
            info.pid = android.os.HidlSupport.getPidIfSharable();
            info.ptr = 0;
            info.arch = 0;
            return info;
        }

        public final void notifySyspropsChanged() {
            // Turns on HwBinder instrumentation for this process.
            android.os.HwBinder.enableInstrumentation();
        }

        @Override
        public final boolean unlinkToDeath(android.os.IHwBinder.DeathRecipient recipient) {
            return true;
        }

        /**
         * Only the exact descriptor string yields this object; any other string, including the
         * base-interface name, gives null.
         */
        @Override
        public android.os.IHwInterface queryLocalInterface(String descriptor) {
            if ("vendor.qti.hardware.radio.atcmdfwd@1.0::IAtCmdFwd".equals(descriptor)) {
                return this;
            }
            return null;
        }

        public void registerAsService(String serviceName) throws android.os.RemoteException {
            // Registers this stub with the hardware service manager under the given instance name.
            registerService(serviceName);
        }

        public final String interfaceDescriptor() {
            return "vendor.qti.hardware.radio.atcmdfwd@1.0::IAtCmdFwd";
        }


        @Override
        public String toString() {
            return this.interfaceDescriptor() + "@Stub";
        }

        @Override
        public void onTransact(int _hidl_code, android.os.HwParcel _hidl_request, final android.os.HwParcel _hidl_reply, int _hidl_flags)
                throws android.os.RemoteException {
            switch (_hidl_code) {
                // The whole AtCmd struct and its embedded strings are decoded before the call. The
                // success status is then written ahead of the 24-byte response block. If
                // processAtCmd throws, nothing is written to the reply here.
                case 1 /* processAtCmd */:
                {
                    _hidl_request.enforceInterface("vendor.qti.hardware.radio.atcmdfwd@1.0::IAtCmdFwd");

                    AtCmd atcmd = new AtCmd();
                        atcmd.readFromParcel(_hidl_request);
                    AtCmdResponse _hidl_out_atresponse = processAtCmd(atcmd);

                    _hidl_reply.writeStatus(android.os.HwParcel.STATUS_SUCCESS);
                    _hidl_out_atresponse.writeToParcel(_hidl_reply);
                    _hidl_reply.send();
                    break;
                }

                case 257049926 /* getDebugInfo */:
                {
                    // Base-interface calls are checked against the base descriptor, not against
                    // this interface's descriptor.
                    _hidl_request.enforceInterface(android.hidl.base.V1_0.IBase.kInterfaceName);

                    android.hidl.base.V1_0.DebugInfo _hidl_out_info = getDebugInfo();
                    _hidl_reply.writeStatus(android.os.HwParcel.STATUS_SUCCESS);
                    _hidl_out_info.writeToParcel(_hidl_reply);
                    _hidl_reply.send();
                    break;
                }

                case 257120595 /* notifySyspropsChanged */:
                {
                    // No status is written or sent for this call, and the same holds for
                    // setHALInstrumentation below.
                    _hidl_request.enforceInterface(android.hidl.base.V1_0.IBase.kInterfaceName);

                    notifySyspropsChanged();
                    break;
                }

                case 256921159 /* ping */:
                {
                    _hidl_request.enforceInterface(android.hidl.base.V1_0.IBase.kInterfaceName);

                    ping();
                    _hidl_reply.writeStatus(android.os.HwParcel.STATUS_SUCCESS);
                    _hidl_reply.send();
                    break;
                }



                case 256067662 /* interfaceChain */:
                {
                    _hidl_request.enforceInterface(android.hidl.base.V1_0.IBase.kInterfaceName);

                    java.util.ArrayList<String> _hidl_out_descriptors = interfaceChain();
                    _hidl_reply.writeStatus(android.os.HwParcel.STATUS_SUCCESS);
                    _hidl_reply.writeStringVector(_hidl_out_descriptors);
                    _hidl_reply.send();
                    break;
                }

                case 256131655 /* debug */:
                {
                    _hidl_request.enforceInterface(android.hidl.base.V1_0.IBase.kInterfaceName);

                    // Both arguments are read from the request before debug is called, and a
                    // success status is sent afterward whatever debug does.
                    android.os.NativeHandle fd = _hidl_request.readNativeHandle();
                    java.util.ArrayList<String> options =  _hidl_request.readStringVector();
                    debug(fd, options);
                    _hidl_reply.writeStatus(android.os.HwParcel.STATUS_SUCCESS);
                    _hidl_reply.send();
                    break;
                }

                case 256136003 /* interfaceDescriptor */:
                {
                    _hidl_request.enforceInterface(android.hidl.base.V1_0.IBase.kInterfaceName);

                    String _hidl_out_descriptor = interfaceDescriptor();
                    _hidl_reply.writeStatus(android.os.HwParcel.STATUS_SUCCESS);
                    _hidl_reply.writeString(_hidl_out_descriptor);
                    _hidl_reply.send();
                    break;
                }

                case 256398152 /* getHashChain */:
                {
                    _hidl_request.enforceInterface(android.hidl.base.V1_0.IBase.kInterfaceName);

                    java.util.ArrayList<byte[/* 32 */]> _hidl_out_hashchain = getHashChain();
                    _hidl_reply.writeStatus(android.os.HwParcel.STATUS_SUCCESS);
                    {
                        // The vector header is 16 bytes: the data pointer at 0, the element count
                        // at 8 and the ownership flag at 12.
                        android.os.HwBlob _hidl_blob = new android.os.HwBlob(16 /* size */);
                        {
                            int _hidl_vec_size = _hidl_out_hashchain.size();
                            _hidl_blob.putInt32(0 /* offset */ + 8 /* offsetof(hidl_vec<hidl_array<uint8_t, 32>>, mSize) */, _hidl_vec_size);
                            _hidl_blob.putBool(0 /* offset */ + 12 /* offsetof(hidl_vec<hidl_array<uint8_t, 32>>, mOwnsBuffer) */, false);
                            // Elements are packed back to back at 32 bytes each, so the two
                            // entries from getHashChain need a 64-byte child blob, with the second
                            // entry at offset 32.
                            android.os.HwBlob childBlob = new android.os.HwBlob((int)(32 /* size */ * _hidl_vec_size));
                            {
                                for (int _hidl_index_0 = 0; _hidl_index_0 < _hidl_vec_size; ++_hidl_index_0) {
                                    long _hidl_array_offset_0 = _hidl_index_0 * 32;
                                    byte[] _hidl_array_item_0 = _hidl_out_hashchain.get(_hidl_index_0);

                                    // A null or wrongly sized entry aborts the reply with
                                    // IllegalArgumentException, so a short or padded hash is never
                                    // written.
                                    if (_hidl_array_item_0 == null || _hidl_array_item_0.length != 32) {
                                        throw new IllegalArgumentException("Array element is not of the expected length");
                                    }

                                    childBlob.putInt8Array(_hidl_array_offset_0, _hidl_array_item_0);
                                }
                            }
                            // Links the child blob into the header's pointer slot at offset 0, so
                            // both are sent together by writeBuffer.
                            _hidl_blob.putBlob(0 /* offset */ + 0 /* offsetof(hidl_vec<hidl_array<uint8_t, 32>>, mBuffer) */, childBlob);
                        }
                        _hidl_reply.writeBuffer(_hidl_blob);
                    }
                    _hidl_reply.send();
                    break;
                }

                case 256462420 /* setHALInstrumentation */:
                {
                    _hidl_request.enforceInterface(android.hidl.base.V1_0.IBase.kInterfaceName);

                    setHALInstrumentation();
                    break;
                }

            }
        }
    }


}

/*
 * When the aspect lets KVMExtensionEmitter$14's fail proceed, calls fail_aroundBody4 on the
 * instance in args[0], taking the error code from slot 1 of the state given at construction.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KVMExtensionEmitter$14$AjcClosure5 extends AroundClosure{

	public KVMExtensionEmitter$14$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		Object[] _state = super.state;
		KVMExtensionEmitter$14 ajc$this = (KVMExtensionEmitter$14) _AjcArgs[0];
		ErrorCode errorCode = (ErrorCode) _state[1];
		KVMExtensionEmitter$14.fail_aroundBody4(ajc$this, errorCode);
		return null;
	}
	
}

/*
 * Around-advice closure for the innermost fail step: the callback comes from the first run
 * argument, while the error code is read from slot one of state captured at construction.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KVMExtensionEmitter$16$AjcClosure5 extends AroundClosure{

	public KVMExtensionEmitter$16$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		Object[] _state = super.state;

		
		KVMExtensionEmitter$16 ajc$this = (KVMExtensionEmitter$16) _AjcArgs[0];
		ErrorCode errorCode = (ErrorCode) _state[1];
		KVMExtensionEmitter$16.fail_aroundBody4(ajc$this, errorCode);
		return null;
	}
	
}

/*
 * Around-advice closure for the innermost fail step: the callback comes from the first run
 * argument, while the error code is read from slot one of state captured at construction.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KVMExtensionEmitter$15$AjcClosure5 extends AroundClosure{

	public KVMExtensionEmitter$15$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		Object[] _state = super.state;

		
		KVMExtensionEmitter$15 ajc$this = (KVMExtensionEmitter$15) _AjcArgs[0];
		ErrorCode errorCode = (ErrorCode) _state[1];
		KVMExtensionEmitter$15.fail_aroundBody4(ajc$this, errorCode);
		return null;
	}
	
}

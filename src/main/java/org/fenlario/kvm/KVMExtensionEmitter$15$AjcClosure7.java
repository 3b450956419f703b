/*
 * Around-advice closure for the outer fail step: the callback comes from the run arguments, the
 * error code from captured state slot one, then the single-call guard body runs.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KVMExtensionEmitter$15$AjcClosure7 extends AroundClosure{

	public KVMExtensionEmitter$15$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		Object[] _state = super.state;

		
		KVMExtensionEmitter$15 ajc$this = (KVMExtensionEmitter$15) _AjcArgs[0];
		ErrorCode errorCode = (ErrorCode) _state[1];
		KVMExtensionEmitter$15.fail_aroundBody6(ajc$this, errorCode);
		return null;
	}
	
}

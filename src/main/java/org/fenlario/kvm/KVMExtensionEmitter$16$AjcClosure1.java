/*
 * Around-advice closure whose run takes the callback from the first run argument, invokes its
 * innermost success body and returns null.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;

public class KVMExtensionEmitter$16$AjcClosure1 extends AroundClosure{

	public KVMExtensionEmitter$16$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {

		
		KVMExtensionEmitter$16 ajc$this = (KVMExtensionEmitter$16) _AjcArgs[0];
		KVMExtensionEmitter$16.success_aroundBody0(ajc$this);
		return null;
	}
	
}

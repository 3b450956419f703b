/*
 * Around-advice closure that takes the callback from the first run argument and calls its success
 * body, which adds the single-call guard.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;

public class KVMExtensionEmitter$16$AjcClosure3 extends AroundClosure{

	public KVMExtensionEmitter$16$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {

		
		KVMExtensionEmitter$16 ajc$this = (KVMExtensionEmitter$16) _AjcArgs[0];
		KVMExtensionEmitter$16.success_aroundBody2(ajc$this);
		return null;
	}
	
}

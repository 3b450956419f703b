/*
 * Around-advice closure that takes the callback from the first run argument and calls its success
 * body, which adds the single-call guard.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;

public class KVMExtensionEmitter$15$AjcClosure3 extends AroundClosure{

	public KVMExtensionEmitter$15$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {

		
		KVMExtensionEmitter$15 ajc$this = (KVMExtensionEmitter$15) _AjcArgs[0];
		KVMExtensionEmitter$15.success_aroundBody2(ajc$this);
		return null;
	}
	
}

/*
 * When the aspect lets KVMExtensionEmitter$14's success proceed, calls success_aroundBody0 on the
 * instance in args[0]; returns null, as success returns nothing.
 */
package org.fenlario.kvm;

import org.aspectj.runtime.internal.AroundClosure;

public class KVMExtensionEmitter$14$AjcClosure1 extends AroundClosure{

	public KVMExtensionEmitter$14$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] _AjcArgs) {
		KVMExtensionEmitter$14 ajc$this = (KVMExtensionEmitter$14) _AjcArgs[0];
		KVMExtensionEmitter$14.success_aroundBody0(ajc$this);
		return null;
	}
	
}

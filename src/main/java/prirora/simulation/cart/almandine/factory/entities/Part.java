package prirora.simulation.cart.almandine.factory.entities;

import prirora.simulation.cart.almandine.factory.Factory;

public abstract class Part extends Entity
{

    /**
     * XStream用。外部からはコンストラクタを呼び出さないこと。
     */
    @Deprecated
    public Part()
    {

    }

    /**
     * Binds the part to the given factory through Entity.
     */
    public Part(Factory factory)
    {
        super(factory);
    }

}

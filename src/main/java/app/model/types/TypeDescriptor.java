package app.model.types;

import app.model2.Token;

public interface TypeDescriptor {

    public abstract TypeDescriptor getSuperType();

    public abstract Token[] getInterfaces();

    public abstract Class<?> getRawClass();

}
